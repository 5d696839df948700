package com.mia.miababy.module.virtualservice.buy;

import android.view.View;

/**
 * Shows the pay footbar again once the keyboard has closed.
 */
final class FootbarShowTask implements Runnable {
    final FootbarVisibilityListener listener;

    FootbarShowTask(FootbarVisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.payFootbarLayout.setVisibility(View.VISIBLE);
    }
}
