/*
 * Adds a 10dp top gap above related-knowledge titles, banners and comment titles in the detail
 * list, and no gap above anything else.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ItemDecoration;
import android.support.v7.widget.RecyclerView.State;
import android.view.View;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.BannerView;
import com.mia.miababy.module.sns.discuss.ReplyTitleView;
import com.mia.miababy.module.sns.home.SNSHomeAgeSeparateTitleItem;

/**
 * 控制相关知识title，评论title，banner前的间距的类
 */
public final class HeaderSpacingDecoration extends ItemDecoration {
    final ParentingKnowledgeDetailActivity activity;

    public HeaderSpacingDecoration(ParentingKnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        // Matching is by view class, not adapter position, so every view of these three classes
        // gets the gap wherever it appears in the list.
        if (view instanceof SNSHomeAgeSeparateTitleItem || view instanceof BannerView || view instanceof ReplyTitleView) {
            // dip2px converts the density-independent value to pixels, so the gap keeps its
            // physical size across screen densities.
            outRect.set(0, DensityUtil.dip2px(10.0F), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
