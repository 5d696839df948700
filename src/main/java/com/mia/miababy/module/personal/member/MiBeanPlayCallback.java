/*
 * Handles one page of the play fragment's request. It appends the banner on page 1 and the
 * returned coupons to the fragment's items, then sets the next page to this page plus one. A
 * missing list marks the end of data, so the load-more listener stops requesting.
 */
package com.mia.miababy.module.personal.member;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberMiLandListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

final class MiBeanPlayCallback extends ApiCallback {
	final MiBeanPlayFragment fragment;
	final int page;

	MiBeanPlayCallback(MiBeanPlayFragment miBeanPlayFragment, int i) {
		this.fragment = miBeanPlayFragment;
		this.page = i;
	}

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        // Unlike the coupon list, any error shows the full network-error view, even when items are
        // already loaded.
        this.fragment.loadingView.showNetworkError();
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The loading view switches to content and the requesting flag clears at start, before any
        // data arrives.
        this.fragment.loadingView.showContent();
        this.fragment.requesting = false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        MemberMiLandListDTO memberMiLandListDTO = (MemberMiLandListDTO) baseDTO;
        // A missing list adds the placeholder only on page 1. noMoreData is set on any page.
        if (memberMiLandListDTO == null || memberMiLandListDTO.content == null || memberMiLandListDTO.content.mialand_coupon_list == null) {
            if (this.page == 1) {
                this.fragment.items.add(new MYData());
                this.fragment.adapter.notifyDataSetChanged();
            }
            this.fragment.noMoreData = true;
            return;
        }
        if (this.page == 1) {
            if (memberMiLandListDTO.content.banner != null) {
                this.fragment.items.add(memberMiLandListDTO.content.banner);
            }
        }
        this.fragment.items.addAll(memberMiLandListDTO.content.mialand_coupon_list);
        this.fragment.adapter.notifyDataSetChanged();
        // The next page is derived from this callback's page, e.g. page 2 sets 3, rather than by
        // incrementing the fragment's counter.
        this.fragment.page = this.page + 1;
    }
}
