/*
 * A sort option of name, sort and order strings, all set by the sole constructor.
 */
package com.mia.miababy.model;

public class SortInfo {
    public String name;
    public String sort;
    public String order;

    public SortInfo(String name, String sort, String order) {
        this.name = name;
        this.sort = sort;
        this.order = order;
    }
}
