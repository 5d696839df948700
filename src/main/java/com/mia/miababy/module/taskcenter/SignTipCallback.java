/*
 * Receives the button choice made in SignTipDialog as one boolean flag.
 */
package com.mia.miababy.module.taskcenter;

public interface SignTipCallback {
    void onChoice(boolean isClose);
}
