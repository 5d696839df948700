package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class MYLadderGiftInfo extends MYData {
    public String title;
    public ArrayList<MYProductInfo> gift_lists;
}
