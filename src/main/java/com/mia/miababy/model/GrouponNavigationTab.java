/*
 * Navigation tab: name, selected and unselected icons, and a home flag with a helper.
 */
package com.mia.miababy.model;

public class GrouponNavigationTab extends MYData {
    public String tab_name;
    public String tab_icon;
    public String icon_unselected;
    public int is_home; // 1 首页

    public boolean isHome() {
        return is_home == 1;
    }
}
