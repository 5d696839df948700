/*
 * Pairs a product with a list of group labels.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ReputationLableInfo extends MYData {
    public MYProductInfo item_info;
    public ArrayList<MYLabel> group_labels;
}
