/*
 * Callback pair signalling that some action state started or stopped.
 */
package com.mia.miababy.module.product.detail.view;

public interface ActionStateListener {
    public void onStateStart();
    public void onStateStop();
}
