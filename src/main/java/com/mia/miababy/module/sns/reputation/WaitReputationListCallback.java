/*
 * Fills the waiting-for-reputation list screen from its response. It shows the content, sets up
 * the header banner from top_pic and top_url, shows the footer web view when wap_url is present,
 * and replaces the adapter's products. It then finishes the activity when needRefresh is set and
 * no product has koubei_status 1.
 */
package com.mia.miababy.module.sns.reputation;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.WaitReputationDto;
import com.mia.miababy.model.WaitReputationInfo;

final class WaitReputationListCallback extends ApiCallback<WaitReputationDto> {

	final WaitToReputationListActivity activity;

	WaitReputationListCallback(WaitToReputationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseDTO baseDTO) {
        WaitReputationDto dto = (WaitReputationDto) baseDTO;
        if (dto == null) {
        	return;
        }

        WaitReputationInfo contentinfo = dto.content;
        if (contentinfo == null) {
        	return;
        }
        // showContent runs only after both null checks pass, so a null DTO or content leaves the
        // loading view as it was.
        activity.loadingView.showContent();
        if (contentinfo.top_pic != null) {
            activity.headerView.setMainLayoutVisible(View.VISIBLE);
            activity.headerView.setIamgeUrl(contentinfo.top_pic);
            activity.headerView.setJumpUrl(contentinfo.top_url);
        } else {
            activity.headerView.setMainLayoutVisible(View.GONE);
        }

        if (!TextUtils.isEmpty(contentinfo.wap_url)) {
            activity.footerView.setVisibility(View.VISIBLE);
            activity.webView.setData(contentinfo.wap_url);
        } else {
            activity.footerView.setVisibility(View.GONE);
        }

        // A null or empty item list keeps the old rows, because the list is cleared only when new
        // items arrive.
        if (contentinfo.item_lists != null && contentinfo.item_lists.size() > 0) {
            activity.adapter.getOrderList().clear();
            activity.adapter.setReputationProducts(contentinfo.item_lists);
            activity.adapter.notifyDataSetChanged();
        }
        // Becomes true if any item has koubei_status 1; the loop checks every item and does not
        // stop early.
        boolean hasPublished = false;
        if (contentinfo.item_lists != null) {
            for (MYOrderProductInfo info : contentinfo.item_lists) {
                if (info.koubei_status == 1) {
                    hasPublished = true;
                }
            }
        }
        // With needRefresh set, statuses [0, 0] or a null list finish the activity, while [0, 1]
        // keeps it open.
        if (!hasPublished && activity.needRefresh) {
            activity.finish();
        }
    }

    @Override
    public void onStart() {
        // Stops the pull-to-refresh indicator and clears the loading flag.
        activity.listView.onRefreshComplete();
        activity.loading = false;
    }
}
