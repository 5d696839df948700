/*
 * Loads the share-rule URL for CouponShareRecordsActivity. On success with content, it stores the
 * URL in shareRecordTitle and has the activity show its rule button. On error, it hides the
 * header's right button, and ShareRuleClickListener later opens whatever URL is stored.
 */
package com.mia.miababy.module.personal.coupon;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponShareRuleDto;

final class ShareRuleCallback extends ApiCallback<CouponShareRuleDto> {
    final CouponShareRecordsActivity activity;

    ShareRuleCallback(CouponShareRecordsActivity couponShareRecordsActivity) {
        this.activity = couponShareRecordsActivity;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        this.activity.header.getRightButton().setVisibility(View.GONE);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        CouponShareRuleDto couponShareRuleDto = (CouponShareRuleDto) baseDTO;
        // A reply without content leaves the stored URL and the button unchanged.
        if (couponShareRuleDto != null && couponShareRuleDto.content != null) {
            this.activity.shareRecordTitle = couponShareRuleDto.content.shareCouponRuleUrl;
            this.activity.showRuleButton();
        }
    }
}
