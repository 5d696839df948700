/*
 * Loads the topic categories that become the list screen's tabs. Returned tabs are appended to
 * navigationTabs. With no tabs at all, the tab strip is hidden and the page shows an empty or
 * error state; otherwise the tabs are shown and both the pager adapter and the tab layout are told
 * to rebuild.
 */
package com.mia.miababy.module.sns.discuss;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.DiscussCategoryDto;

/**
 * 话题分类callback
 */
final class SNSDiscussCategoryCallback extends ApiCallback {

    final SNSDiscussListActivity activity;

    SNSDiscussCategoryCallback(SNSDiscussListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // Failures take over the page only while no tabs exist; once tabs are shown, the base
        // handling applies.
        if (this.activity.navigationTabs.isEmpty()) {
            this.activity.tabLayoutArea.setVisibility(View.GONE);
            this.activity.pageView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO data) {
        if (this.activity.navigationTabs.isEmpty()) {
            this.activity.tabLayoutArea.setVisibility(View.GONE);
            this.activity.pageView.showEmpty();
        } else {
            super.onAlert(data);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onData(BaseDTO data) {
        DiscussCategoryDto dto = (DiscussCategoryDto) data;
        if (dto != null && dto.content != null && dto.content.navList != null && !dto.content.navList.isEmpty()) {
            // Appends rather than replaces, so tabs from an earlier load stay.
            this.activity.navigationTabs.addAll(dto.content.navList);
        }

        if (this.activity.navigationTabs.isEmpty()) {
            this.activity.tabLayoutArea.setVisibility(View.GONE);
            this.activity.pageView.showEmpty();
        } else {
            this.activity.tabLayoutArea.setVisibility(View.VISIBLE);
            this.activity.pageView.showContent();
            // The pager adapter is refreshed before the tab layout.
            this.activity.pagerAdapter.notifyDataSetChanged();
            this.activity.tabLayout.notifyDataSetChanged();
        }

    }
}
