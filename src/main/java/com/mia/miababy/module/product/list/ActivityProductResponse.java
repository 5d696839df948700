/*
 * Turns an ActivityProductDto reply into the list of products for the holder and, as a side
 * effect, writes the reply's wrapper and share info into ActivityProductListActivity. The wrapper
 * stored here is what ProductGridViewProvider later reads for click tracking. Category content and
 * the search bar are refreshed only on first-page loads, not while loading more.
 */
package com.mia.miababy.module.product.list;

import android.view.View;
import com.mia.miababy.dto.ActivityProductDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.base.ListRequestListener;
import com.mia.miababy.module.base.RequestCallback;

import java.util.ArrayList;

final class ActivityProductResponse extends ListRequestListener {
    final ActivityProductListActivity activity;

    ActivityProductResponse(ActivityProductListActivity activity, RequestCallback callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    protected final ArrayList parseData(BaseDTO dto) {
        ActivityProductDto activityProductDto = (ActivityProductDto) dto;
        // A null DTO or null content skips every screen update and yields an empty list rather
        // than null.
        if (!(activityProductDto == null || activityProductDto.content == null)) {
            this.activity.productWrapper = activityProductDto.content;
            ActivityProductDto.ActivityProductWrapper productWrapper = activityProductDto.content;
            this.activity.shareInfo.shareInfo = ActivityProductListActivity.appendFriendsShareContent(activityProductDto.content.shareInfo);
            // While loadingMore is set, the category view and search bar are left as they are, so
            // paging does not reset them.
            if (!this.activity.loadingMore) {
                ActivityProductListActivity.updateCategoryContent(this.activity, productWrapper);
                this.activity.searchBarLayout.setVisibility(View.VISIBLE);
            }
        }
        return activityProductDto == null || activityProductDto.content == null ? new ArrayList() : activityProductDto.content.items;
    }
}
