/*
 * A tab with display and statistics names and an outlet id; isSelect is true only when is_select
 * is 1.
 */
package com.mia.miababy.model;

public class PlusTabInfo extends MYData {
    public String name;
    public String tab_stat_name;
    public String outletId;
    public int is_select; // 1 默认选中

    public boolean isSelect() {
        return is_select == 1;
    }
}
