/*
 * A titled ranking list of plus items.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PlusRankListInfo extends MYData {
    public String title;
    public ArrayList<PlusItemInfo> plus_item_infos;
}
