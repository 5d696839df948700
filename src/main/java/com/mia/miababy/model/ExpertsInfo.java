package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class ExpertsInfo extends MYData {
    public ArrayList<String> desc;
    public ArrayList<MYLabel> label;
}
