/*
 * Wraps the list of recommended apps in recommendList.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class RecommendAppContent extends MYData {
    public ArrayList<RecommendApp> recommendList;
}
