package com.mia.miababy.module.personal.message;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewsCategoryListDto;

/**
 * First page of a message category: its sub tabs become the pager's pages, and the current tab's
 * messages are handed to that page.
 */
final class CategoryListCallback extends ApiCallback<NewsCategoryListDto> {
    private final NewsDetailListActivity activity;

    CategoryListCallback(NewsDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.activity.categoryListDto == null) {
            this.activity.page_view.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
        if (this.activity.categoryListDto == null) {
            this.activity.page_view.showNetworkError();
        }
    }

    @Override
    public final void onData(NewsCategoryListDto dto) {
        this.activity.categoryListDto = dto;
        this.activity.tabList.clear();
        if (dto.content != null && dto.content.sub_tab != null) {
            this.activity.tabList.addAll(dto.content.sub_tab);
        }
        // The tab strip shows only when there is more than one tab to choose from.
        this.activity.tab_layout_area.setVisibility(this.activity.tabList.size() > 1 ? View.VISIBLE : View.GONE);
        this.activity.detail_pager_adapter.notifyDataSetChanged();
        this.activity.tab_strip.setViewPager(this.activity.view_pager);
        this.activity.view_pager.setCurrentItem(NewsDetailListActivity.getCurrentTabIndex(this.activity));
        this.activity.page_view.showContent();
    }
}
