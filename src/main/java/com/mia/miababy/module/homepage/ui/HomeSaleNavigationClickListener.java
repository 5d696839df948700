/*
 * Click listener that keeps a HomeActivity and calls its showSaleNavigationDialog, without
 * checking which view was clicked.
 */
package com.mia.miababy.module.homepage.ui;

import android.view.View;

/**
 * Passes every click to HomeActivity's navigation entrance handler.
 */
final class HomeSaleNavigationClickListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeSaleNavigationClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showSaleNavigationDialog();
    }
}
