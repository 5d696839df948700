/*
 * Single-method hook that BabyLifeActivity calls on its adapter in onDestroy.
 */
package com.mia.miababy.module.babylife;

public interface Releasable {
    void release();
}
