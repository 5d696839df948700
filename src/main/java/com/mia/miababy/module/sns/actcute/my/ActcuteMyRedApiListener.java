/*
 * Applies replies to the income request to ActcuteMyRedFragment, using an offset instead of page
 * numbers; an offset of 0 means a fresh load. onStart clears loading and ends the refresh. Errors
 * show the full-page network error only while the list is empty.
 */
package com.mia.miababy.module.sns.actcute.my;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.ActcuteIncomeDto;
import com.mia.miababy.dto.BaseDTO;

final class ActcuteMyRedApiListener extends ApiCallback {

    final ActcuteMyRedFragment fragment;

    ActcuteMyRedApiListener(ActcuteMyRedFragment fragment) {
        this.fragment =  fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        if(this.fragment.incomeList.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
        }else {
            super.onError(error);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.loading = false;
        this.fragment.refreshView.onRefreshComplete();
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        ActcuteIncomeDto dto = (ActcuteIncomeDto)baseDTO;
        super.onData(dto);
        // On a fresh load the list is cleared and the total income header is updated; later
        // batches leave the total alone.
        if(this.fragment.offset == 0) {
            this.fragment.incomeList.clear();
            this.fragment.totalIncome = dto.content.total_income;
            this.fragment.showTotalIncome(this.fragment.totalIncome);
        }
        // A missing or empty batch ends load-more by clearing hasMore; a batch with items sets it
        // again.
        if(dto.content.income_list == null || dto.content.income_list.isEmpty()) {
            this.fragment.hasMore =  false;
        }else {
            this.fragment.incomeList.addAll(dto.content.income_list);
            this.fragment.hasMore = true;
        }
        this.fragment.loadingView.showContent();
        this.fragment.refreshView.showEmptyView(this.fragment.incomeList.isEmpty());
        // The offset returned by the server is what the next loadData sends, so paging follows the
        // reply, not a local count.
        this.fragment.offset = dto.content.offset;
        // A full notify is used both when replacing and when appending.
        this.fragment.adapter.notifyDataSetChanged();
    }
}
