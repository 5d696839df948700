/*
 * Handles replies to the share-records request for CouponShareRecordsFragment. onStart stops the
 * fragment's progress and pull-to-refresh indicators and clears its requesting flag, but only
 * while the fragment still has an activity. On error with an empty list, the loading view switches
 * to network error and networkStatus is posted through EventBus with selected set. On error with
 * records already shown, only a toast appears.
 */
package com.mia.miababy.module.personal.coupon;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShareRecordDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

final class ShareRecordsCallback extends ApiCallback<ShareRecordDto> {
    final CouponShareRecordsFragment fragment;

    ShareRecordsCallback(CouponShareRecordsFragment couponShareRecordsFragment) {
        this.fragment = couponShareRecordsFragment;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // The full-page error appears only when there is nothing on screen to keep showing.
        if (this.fragment.recordAdapter.getRecords().isEmpty()) {
            this.fragment.loadingView.showNetworkError();
            this.fragment.networkStatus.selected = true;
            EventBus.getDefault().post(this.fragment.networkStatus);
            return;
        }
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onStart() {
        // Without an activity nothing is touched, and requesting keeps its value.
        if (this.fragment.getActivity() != null) {
            ((BaseActivity) this.fragment.getActivity()).dismissProgressLoading();
            this.fragment.listView.onRefreshComplete();
            this.fragment.requesting = false;
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        ShareRecordDto shareRecordDto = (ShareRecordDto) baseDTO;
        // A response without content leaves the loading view as it was. The flag is reset and
        // posted only when it was set, so recovery is reported once.
        if (shareRecordDto.content != null) {
            this.fragment.loadingView.showContent();
            this.fragment.onRecordsLoaded(shareRecordDto.content);
            if (this.fragment.networkStatus.selected) {
                this.fragment.networkStatus.selected = false;
                EventBus.getDefault().post(this.fragment.networkStatus);
            }
        }
    }
}
