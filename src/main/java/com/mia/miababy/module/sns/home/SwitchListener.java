/*
 * Implemented by whatever must react once a baby switch succeeds.
 */
package com.mia.miababy.module.sns.home;

public interface SwitchListener {
    void onSwitched();
}
