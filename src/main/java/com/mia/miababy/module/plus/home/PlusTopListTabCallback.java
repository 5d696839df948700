/*
 * Handles the tab-list API response for PlusTopListActivity. onStart switches the page loading
 * view to its content, and onError shows its network error state. On success it shows or hides the
 * banner image and sets the starting title bar alpha to match. It then stores the tab list,
 * refreshes the pager adapter, rebuilds the tab views and marks the selected tab's typeface.
 */
package com.mia.miababy.module.plus.home;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusTopListTabListDTO;
import com.mia.miababy.model.PlusTopListTabList;

final class PlusTopListTabCallback extends ApiCallback {
    final PlusTopListActivity activity;

    PlusTopListTabCallback(PlusTopListActivity plusTopListActivity) { this.activity = plusTopListActivity; }

    @Override
    public final void onError(VolleyError volleyError) {
        this.activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.pageLoadingView.showContent();
    }

    @Override
    public final void onDataLoaded(BaseDTO baseDTO) {
        PlusTopListTabListDTO tabList = (PlusTopListTabListDTO) baseDTO;
        super.onDataLoaded(tabList);
        PlusTopListTabList content = tabList.content;
        // Null content leaves the screen as it was, with no tabs stored.
        if (content == null) {
            return;
        }
        if (content.bannerImage != null && !TextUtils.isEmpty(content.bannerImage.getUrl())) {
            ImageLoader.display(content.bannerImage.getUrl(), this.activity.backgroundImage);
            this.activity.backgroundImage.setAspectRatio(content.bannerImage.getAspectRatio());
            this.activity.backgroundImage.setVisibility(View.VISIBLE);
            // With a banner, the title bar starts fully transparent and OffsetChangedListener
            // fades it in as the bar collapses. Without one it is opaque, and that listener
            // returns early because the image is GONE.
            this.activity.updateTitleBar(0);
        } else {
            this.activity.backgroundImage.setVisibility(View.GONE);
            this.activity.updateTitleBar(255);
        }
        // The tabs must be stored before notifyDataSetChanged, because TopListPagerAdapter reads
        // tabInfos for its count, fragments and titles.
        this.activity.tabInfos = content.tab_list;
        this.activity.pagerAdapter.notifyDataSetChanged();
        PlusTopListActivity.setupTabViews(this.activity);
        // The tab selected at this point gets the selected typeface here, since
        // TabSelectedListener only reacts to later selection changes.
        PlusTopListActivity.updateTabTypeface(this.activity.tabLayout.getTabAt(this.activity.tabLayout.getSelectedTabPosition()), true);
    }
}
