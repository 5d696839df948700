package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class ReputationLableInfo extends MYData {
    public MYProductInfo item_info;
    public ArrayList<MYLabel> group_labels;
}
