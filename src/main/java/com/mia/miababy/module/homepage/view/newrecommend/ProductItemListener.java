/*
 * Callbacks from a product item view to its owner, identified by list position: similar items
 * loaded, or delete tapped.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import com.mia.miababy.model.HomeRecommendCardInfo;

import java.util.ArrayList;

public interface ProductItemListener {

    void onSameListLoaded(int position, ArrayList<HomeRecommendCardInfo> list);
    void onDeleteClicked(int position);
}
