/*
 * Runnable form of the fragment list's onRefreshComplete, for code that needs a Runnable.
 */
package com.mia.miababy.module.shopping.cart;

//刷新结束时的 Runnable
final class RefreshCompleteRunnable implements Runnable {

    final ShoppingCartFragment fragment;

    RefreshCompleteRunnable(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
