/*
 * Runnable that refreshes the bottom page's current tab and then scrolls the detail header back to
 * the top.
 */
package com.mia.miababy.module.product.detail;

final class RefreshDataRunnable implements Runnable {
    final ProductDetailActivity activity;

    RefreshDataRunnable(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.pagerAdapter.refreshCurrentPage();
        this.activity.headerHelper.scrollToTop();
    }
}
