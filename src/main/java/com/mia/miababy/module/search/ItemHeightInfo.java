/*
 * Holds one list row's last measured height and top offset, recorded by ProductListScrollListener.
 */
package com.mia.miababy.module.search;

final class ItemHeightInfo {

    int height;
    int top;
    final ProductListScrollListener owner;

    ItemHeightInfo(ProductListScrollListener owner) {
        this.owner = owner;

        this.height = 0;
        this.top = 0;
    }
}
