/*
 * Single-method callback that signals that a groupon operation has completed.
 */
package com.mia.miababy.module.groupon.home;

public interface GrouponCallback {
    void onComplete();
}
