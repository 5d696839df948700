package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class PlusWeekRankItemInfo extends MYData {
    public String title;
    public String url;
    public ArrayList<PlusWeekRankListItem> sale_list;
}
