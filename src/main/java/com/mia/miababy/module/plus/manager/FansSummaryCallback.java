/*
 * Handles the fans screen's summary response. Success shows the content, fills the summary header
 * and then requests page 1 of the list. A network error switches the page to its error state. An
 * alert does the same only while the list is still empty, and otherwise just shows a toast.
 */
package com.mia.miababy.module.plus.manager;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusSummaryDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusDataInfo;
import com.mia.miababy.utils.AppUtils;

final class FansSummaryCallback extends ApiCallback {

    final FansListActivity activity;

    FansSummaryCallback(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.pageLoadingView.showNetworkError();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // With nothing loaded yet, an alert is handled like a network error so the full-page error
        // view appears.
        if (this.activity.fansList.isEmpty()) {
            this.onError((VolleyError) null);
        }else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The loading flag must be false again before onData's closing loadFansList call, or that
        // call is dropped; this is where it is cleared.
        this.activity.recyclerView.refreshComplete();
        this.activity.loading = false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        PlusSummaryDTO dto = (PlusSummaryDTO) baseDTO;
        super.onData(dto);

        this.activity.pageLoadingView.showContent();
        if (dto.content != null) {
            PlusDataInfo data = dto.content.plus_increase_count;
            // Sets type to 1 on the data before handing it to the header view, which the member
            // screen also uses.
            data.type = 1;
            this.activity.summaryView.bind(data, dto.content.top_tips_info);
        }

        // 加载列表数据
        this.activity.loadFansList(1, this.activity.sort);
    }
}
