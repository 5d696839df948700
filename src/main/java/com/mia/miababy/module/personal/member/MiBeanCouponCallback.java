/*
 * Handles one page of a coupon fragment's list request, with the page fixed at construction. It
 * appends the returned coupons to the fragment's items, stamps each with countdown times and its
 * saved reminder state, and advances the fragment's page. An empty first page adds one placeholder
 * so the adapter shows its empty row.
 */
package com.mia.miababy.module.personal.member;

import android.os.SystemClock;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberCouponListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MemberMiBeanCouponList;
import com.mia.miababy.utils.AppUtils;

final class MiBeanCouponCallback extends ApiCallback {
	final int page;
	final MiBeanCouponFragment fragment;

	MiBeanCouponCallback(MiBeanCouponFragment miBeanCouponFragment, int i) {
		this.fragment = miBeanCouponFragment;
		this.page = i;
	}

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        // The full network-error view appears only when nothing has loaded yet; the toast shows
        // every time.
        if (this.fragment.items.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
        }
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // Alerts are handled exactly as errors, with a null error.
        onError(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The fragment's requesting flag is cleared at start, not at completion.
        this.fragment.requesting = false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        MemberCouponListDTO memberCouponListDTO = (MemberCouponListDTO) baseDTO;
        super.onData(memberCouponListDTO);
        // Only the first page decides emptiness and switches the loading view to content; later
        // empty pages add nothing.
        if (this.page == 1) {
            if (memberCouponListDTO == null || memberCouponListDTO.content == null || memberCouponListDTO.content.mibean_coupon_list == null || memberCouponListDTO.content.mibean_coupon_list.isEmpty()) {
                this.fragment.items.add(new MYData());
            }
            this.fragment.loadingView.showContent();
        }
        if (!(memberCouponListDTO == null || memberCouponListDTO.content == null || memberCouponListDTO.content.mibean_coupon_list == null)) {
            // The page advances whenever a list is present, even an empty one.
            this.fragment.page++;
            for (MemberMiBeanCouponList memberMiBeanCouponList : memberCouponListDTO.content.mibean_coupon_list) {
                if (memberMiBeanCouponList.mibean_coupon != null) {
                    memberMiBeanCouponList.mibean_coupon.startTime = SystemClock.elapsedRealtime();
                    boolean hasRemind = MemberCouponRemindDatabase.getInstance().hasRemind(memberMiBeanCouponList.mibean_coupon.batch_code);
                    memberMiBeanCouponList.mibean_coupon.isRemindOpen = hasRemind;
                    // Remaining seconds become a wall-clock end time, e.g. 90 s left at 1,000,000
                    // ms gives 1,090,000 ms; startTime uses the elapsed-time clock instead.
                    memberMiBeanCouponList.mibean_coupon.finishTime = System.currentTimeMillis() + memberMiBeanCouponList.mibean_coupon.remain_time * 1000;
                }
            }
            this.fragment.items.addAll(memberCouponListDTO.content.mibean_coupon_list);
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
