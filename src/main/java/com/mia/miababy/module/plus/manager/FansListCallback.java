/*
 * Handles one fans-list page response for FansListActivity, keeping the page and sort it was
 * requested with. Errors and alerts only show a toast and leave the current list as it is. A
 * successful response stores the sort, replaces or extends the rows and advances nextPage, then
 * refreshes the adapter.
 */
package com.mia.miababy.module.plus.manager;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusFansListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

final class FansListCallback extends  ApiCallback {

    final int sort;
    final FansListActivity activity;
    final int page;

    FansListCallback(FansListActivity activity, int sort, int page) {
        this.activity = activity;
        this.sort = sort;
        this.page = page;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    protected final boolean shouldShowError() {
        // Returning false here, while onError and onAlert show their own toast.
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Stops the pull-to-refresh indicator and clears the activity's loading flag so the next
        // request can start.
        this.activity.recyclerView.refreshComplete();
        this.activity.loading = false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        PlusFansListDTO dto = (PlusFansListDTO) baseDTO;
        super.onData(dto);

        this.activity.pageLoadingView.showContent();
        // The sort is stored only on success, so a failed sort change keeps the old sort value and
        // icon.
        this.activity.sort = this.sort;
        this.activity.titleView.setSort(this.activity.sort);
        // Page 1 replaces the list and scrolls back to the top; later pages add to the end.
        if (this.page == 1) {
            this.activity.recyclerView.getRefreshableView().scrollToPosition(0);
            this.activity.fansList.clear();
        }
        if (dto.content != null && dto.content.fans_list != null && !dto.content.fans_list.isEmpty()) {
            this.activity.fansList.addAll(dto.content.fans_list);
            this.activity.noMoreData = false;
        }else {
            // An empty first page gets one plain MYData entry, which the adapter shows as the
            // empty image. An empty later page adds nothing but stops load more.
            if (this.page == 1) {
                this.activity.fansList.add(new MYData());
            }
            this.activity.noMoreData = true;
        }
        // nextPage advances even after an empty page, e.g. loading page 3 sets it to 4.
        this.activity.nextPage = this.page + 1;
        this.activity.adapter.notifyDataSetChanged();
    }
}
