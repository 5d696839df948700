/*
 * News category tab: key, title and current flag.
 */
package com.mia.miababy.model;

public class MYNewsCategoryTab extends MYData {
    public int is_current; // 1 当前选中
    public String category;
    public String category_title;
}
