/*
 * One ranking with a title, a url and its rows in sale_list, used for sale and invite rankings
 * alike.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PlusWeekRankItemInfo extends MYData {
    public String title;
    public String url;
    public ArrayList<PlusWeekRankListItem> sale_list;
}
