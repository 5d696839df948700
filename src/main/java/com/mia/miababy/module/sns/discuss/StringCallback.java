/*
 * Single-method callback that receives one String result.
 */
package com.mia.miababy.module.sns.discuss;

public interface StringCallback {
    void onResult(String result);
}
