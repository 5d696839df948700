package com.mia.miababy.module.sns.detail;

import android.content.Context;

import com.mia.commons.widget.BannerView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * The position indexes subject.advertisment; the tap is tracked with that ad's picture URL, then
 * opens the same ad's jump_url.
 */
final class SubjectBannerClickListener implements BannerView.OnItemClickListener {
    private final DetailAdapter adapter;

    SubjectBannerClickListener(DetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(int position) {
        EventTracker.onEventSubjectDetailBannerClick(adapter.activity.subjectId,
                adapter.activity.subject.advertisment.get(position).ad_pic.getUrl());
        ActivityNavigator.openUrlOrScheme(adapter.activity, adapter.activity.subject.advertisment.get(position).jump_url);
    }
}
