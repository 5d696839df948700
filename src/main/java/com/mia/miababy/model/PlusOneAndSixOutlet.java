/*
 * Outlet block: index image, app url and a list of plus items.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PlusOneAndSixOutlet extends MYData {
    public MYImage image_index;
    public String app_url;
    public ArrayList<PlusItemInfo> plus_item_info;
}
