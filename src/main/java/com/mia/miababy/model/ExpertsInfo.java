/*
 * Expert description lines and a list of labels.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ExpertsInfo extends MYData {
    public ArrayList<String> desc;
    public ArrayList<MYLabel> label;
}
