/*
 * Handles each page of the collection list for PlusMaterialDiscoveryActivity, appending results to
 * its dataList and advancing its page counter and noMoreData flag. When nothing has been loaded
 * yet, errors and alerts show the empty page instead of the default handling.
 */
package com.mia.miababy.module.plus.material;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectGroupList;

final class DiscoveryDataCallback extends ApiCallback {
    final PlusMaterialDiscoveryActivity activity;

    DiscoveryDataCallback(PlusMaterialDiscoveryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError) {
        if (this.activity.dataList.isEmpty()) {
            this.activity.pageLoadingView.showEmpty();
        } else {
            super.onError(volleyError);
        }
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        if (this.activity.dataList.isEmpty()) {
            this.activity.pageLoadingView.showEmpty();
        } else {
            super.onAlert(baseDTO);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        this.activity.onDataLoadStart();
    }

    @Override
    public void onData(BaseDTO baseData) {
        CollectGroupList dto = (CollectGroupList) baseData;
        if (dto != null
                && dto.content != null
                && dto.content.collections != null
                && !dto.content.collections.isEmpty()) {

            // The first page replaces the list, and the banner header goes in first only when no
            // jump parameters are set. For example, ten collections on page 1 without jump
            // parameters give eleven entries, and page becomes 2.
            if (this.activity.page == 1) {
                this.activity.dataList.clear();
                if (this.activity.isJumpParamsEmpty()) {
                    this.activity.dataList.add(new DiscoveryHeaderItem(this.activity));
                }
            }

            this.activity.dataList.addAll(dto.content.collections);
            this.activity.adapter.notifyDataSetChanged();
            this.activity.page ++;
            this.activity.noMoreData = false;
        } else {
            // An empty or missing result leaves dataList and page unchanged, even on page 1, and
            // stops further load-more requests.
            this.activity.noMoreData = true;
        }

        if (this.activity.dataList.isEmpty()) {
            this.activity.pageLoadingView.showEmpty();
        } else {
            this.activity.pageLoadingView.showContent();
        }
    }
}
