package com.mia.miababy.model;

public class MYNewsCategoryTab extends MYData {
    public int is_current; // 1 当前选中
}
