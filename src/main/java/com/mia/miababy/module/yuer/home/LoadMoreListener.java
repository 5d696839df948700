/*
 * Callback asking for more tips. towardTop is true near the reserved leading rows and false near
 * the end of the list.
 */
package com.mia.miababy.module.yuer.home;

public interface LoadMoreListener {
    void loadMore(boolean towardTop);
}
