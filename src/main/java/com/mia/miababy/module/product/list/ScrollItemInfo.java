/*
 * Holds the per-position row height and top that ProductListScrollListener caches to sum the
 * scroll distance.
 */
package com.mia.miababy.module.product.list;

final class ScrollItemInfo {

    int height;
    int top;

    final ProductListScrollListener outer;

    ScrollItemInfo(final ProductListScrollListener listScrollListener) {
        this.outer = listScrollListener;
        this.height = 0;
        this.top = 0;
    }
}
