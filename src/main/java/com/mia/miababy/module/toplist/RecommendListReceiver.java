/*
 * Receives the recommendation list that the activity delivers to each of its page fragments.
 */
package com.mia.miababy.module.toplist;

import com.mia.miababy.model.TopListRecommendInfo;

import java.util.ArrayList;

public interface RecommendListReceiver {
    void onRecommendListReceived(ArrayList<TopListRecommendInfo> recommendList);
}
