/*
 * Handles the response to one page request of MemberMiBeanGoodsFragment's goods list, writing the
 * results into the fragment's adapter, loading view and paging fields. A failure shows a full-page
 * network error only when nothing is listed yet; otherwise it appends an error footer under the
 * goods already shown. With data, page 1 replaces the list, later pages append to it, and the
 * fragment's next page becomes the requested page plus one.
 */
package com.mia.miababy.module.personal.member;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberExchangeGoodsDto;

final class ExchangeGoodsCallback extends ApiCallback {

    final MemberMiBeanGoodsFragment fragment;
    /**
     * The page this callback was created for; it decides whether the list is cleared and what the
     * next page will be.
     */
    final int page;

    ExchangeGoodsCallback(MemberMiBeanGoodsFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onError(VolleyError error) {
        if(this.fragment.adapter.isEmpty()) this.fragment.loadingView.showNetworkError();
        else {

            this.fragment.adapter.addErrorFooter();
            // The base error handling runs only when goods are already listed; an empty list gets
            // the full-page error instead.
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if(this.fragment.adapter.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
        } else {
            this.fragment.adapter.addErrorFooter();
            super.onAlert(baseDTO);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the fragment's loading flag and finishes the list's pull-to-refresh state.
        this.fragment.loading = false;
        this.fragment.recyclerView.refreshComplete();
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        MemberExchangeGoodsDto dto = (MemberExchangeGoodsDto) baseDTO;
        if(dto.content != null) {
            // Only page 1 clears the list, so a response for any later page adds to the rows
            // already shown.
            if (this.page == 1) this.fragment.adapter.clear();
            this.fragment.adapter.addGoods(dto.content.exchange_item_list);
            // A null or empty item list on any page appends the end footer after whatever was
            // added.
            if(dto.content.exchange_item_list == null || dto.content.exchange_item_list.isEmpty()) {
                this.fragment.hasMore = true;
                this.fragment.adapter.addEndFooter();
            } else {
                this.fragment.hasMore = false;
            }
            // Example: content for page 2 sets the fragment's page to 3; a response with null
            // content leaves the page unchanged.
            this.fragment.page = this.page + 1;
        }

        // This runs even when content is null, so an adapter that is still empty switches the
        // loading view to its empty state.
        if(this.fragment.adapter.isEmpty()) {
            this.fragment.loadingView.showEmpty();
        } else {
            this.fragment.loadingView.showContent();
        }
    }
}
