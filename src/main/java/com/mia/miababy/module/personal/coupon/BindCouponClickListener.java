/*
 * Checks the typed coupon code before a bind request. The trimmed text is stored on the activity;
 * an empty code shows a hint toast instead of calling bindCoupon.
 */
package com.mia.miababy.module.personal.coupon;

import android.view.View;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class BindCouponClickListener implements View.OnClickListener{

    final BindCouponActivity activity;

    BindCouponClickListener(BindCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.couponCode = activity.couponEditText.getText().toString().trim();
        // A code of only spaces, such as "   ", trims to length 0 and gets the hint.
        if(activity.couponCode.trim().length() == 0){
            AppUtils.showToastRes(R.string.coupon_hind);
        }else{
            activity.bindCoupon();
        }
    }
}
