/*
 * Theme: type, title, subtitle, icon and the detail entries under it.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYBabyCycleTheme extends MYData {
    public int type;
    public String title;
    public String subtitle;
    public String icon;
    public ArrayList<MYBabyCycleThemeDetail> detail_info;
}
