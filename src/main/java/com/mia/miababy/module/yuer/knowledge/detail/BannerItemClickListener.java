/*
 * Handles taps on the detail page banner: records an analytics event with the subject id and the
 * tapped ad's image URL, then opens that ad's jump URL or scheme.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import android.content.Context;

import com.mia.commons.widget.BannerView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

final class BannerItemClickListener implements BannerView.OnItemClickListener {
    private final KnowledgeAdapter adapter;

    BannerItemClickListener(KnowledgeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(int position) {
        // The position indexes the subject's advertisment list, so banner pages must follow that
        // list's order.
        EventTracker.onEventKnowledgeDetailBannerClick(this.adapter.activity.subjectId, this.adapter.activity.subject.advertisment.get(position).ad_pic.getUrl());
        ActivityNavigator.openUrlOrScheme(this.adapter.activity, this.adapter.activity.subject.advertisment.get(position).jump_url);
    }
}
