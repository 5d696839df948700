/*
 * Fills BindCouponActivity's tips view with the note from a coupon tips reply, after the base
 * class has handled the success. A null reply, null content or an empty note leaves the existing
 * tips text as it was.
 */
package com.mia.miababy.module.personal.coupon;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponTipsDTO;

final class BindTipsCallback extends ApiCallback<CouponTipsDTO>{

    final BindCouponActivity activity;

    BindTipsCallback(BindCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        if (baseDTO != null) {
            CouponTipsDTO tipsDTO = (CouponTipsDTO) baseDTO;
            if (tipsDTO.content != null) {
                if(!TextUtils.isEmpty(tipsDTO.content.note)){
                    activity.tipsView.setText(tipsDTO.content.note);
                }
            }
        }
    }

    /**
     * The empty override does not call super.onAlert, so an alert reply leads to nothing from this
     * callback.
     */
    @Override
    public final void onAlert(BaseDTO baseDTO) {

    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
