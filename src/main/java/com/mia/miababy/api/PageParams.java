/*
 * Plain holder for paging values: page index, page size and label.
 */
package com.mia.miababy.api;

public final class PageParams {
    public int pageIndex;
    public int pageSize;
    public String label;
}
