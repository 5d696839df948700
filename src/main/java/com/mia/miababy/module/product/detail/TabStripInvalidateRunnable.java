/*
 * Redraws the bottom page's tab strip; setTabsFromInfo posts it after the tabs are rebuilt.
 */
package com.mia.miababy.module.product.detail;

final class TabStripInvalidateRunnable implements Runnable {
    final ProductBottomPage page;

    TabStripInvalidateRunnable(ProductBottomPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        this.page.tabStrip.invalidate();
    }
}
