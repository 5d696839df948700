/*
 * Handles the support-product list request for the fragment. Errors and alerts show the
 * network-error state. Success shows the content, appends the returned cards to dataList and
 * refreshes the adapter.
 */
package com.mia.miababy.module.groupon.home;

import android.os.SystemClock;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.GrouponCardInfo;
import com.mia.miababy.model.GrouponSupportProductListDTO;
import com.mia.miababy.model.MYData;

final class SupportProductCallback extends ApiCallback {
    final GrouponSupportChooseProductFragment fragment;

    SupportProductCallback(GrouponSupportChooseProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        fragment.loadingView.showNetworkError();
    }

    @Override
    protected final boolean shouldShowError() {
        return true;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        fragment.loadingView.showNetworkError();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Ends the pull-to-refresh animation and clears the fragment's requesting flag as soon as
        // the request starts.
        fragment.recyclerView.onRefreshComplete();
        fragment.requesting = false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        GrouponSupportProductListDTO supportProductListDTO = (GrouponSupportProductListDTO) baseDTO;
        super.onSuccess(supportProductListDTO);
        this.fragment.loadingView.showContent();
        if (supportProductListDTO.content != null) {
            if (supportProductListDTO.content.groupon_item_list != null) {
                supportProductListDTO.clearData();
                // One elapsedRealtime reading stamps every type-1 card, so their countdowns share
                // the same base. This clock counts from boot and ignores wall-clock changes.
                long systemUpTime = SystemClock.elapsedRealtime();
                for (GrouponCardInfo cardInfo : supportProductListDTO.content.groupon_item_list) {
                    if (cardInfo.type == 1) {
                        cardInfo.groupon_card.startTime = systemUpTime;
                    }
                }
                fragment.dataList.addAll(supportProductListDTO.content.groupon_item_list);
            }
        }
        // An empty list gets a single MYData placeholder, which the adapter renders as the
        // empty-message row.
        if (fragment.dataList.isEmpty()) {
            fragment.dataList.add(new MYData());
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
