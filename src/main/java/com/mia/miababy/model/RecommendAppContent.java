package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class RecommendAppContent extends MYData {
    public ArrayList<RecommendApp> recommendList;
}
