/*
 * Handles the server's check of a coupon chosen on a CouponView. A usable coupon is confirmed with
 * a toast and passed to the item's availableListener; the server's value is taken when it is
 * positive. An unusable result, or any alert, marks the item unusable and disables its use button.
 */
package com.mia.miababy.module.personal.coupon;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponVerify;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

final class CouponVerifyCallback extends ApiCallback<CouponVerify> {

    final CouponView couponItem;

    CouponVerifyCallback(CouponView couponItem) {
        this.couponItem = couponItem;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        if (baseDTO != null) {
            CouponVerify verify = (CouponVerify) baseDTO;
            MYCoupon coupon = verify.content;
            if (coupon != null && coupon.isAvailable()) {
                AppUtils.showToastRes(R.string.shopping_checkout_use_coupon_success_toast);
                if (couponItem.availableListener != null) {
                    // Only a positive server value replaces the local one. A null or 0 value keeps
                    // the value already on the item.
                    if (coupon.value != null && coupon.value > 0) {
                        couponItem.coupon.value = coupon.value; // 更新服务端返回的coupon金额
                    }
                    couponItem.availableListener.onCouponSelected(couponItem.coupon);
                }
            } else {
                // A null coupon in the reply gives neither the success path nor the dialog, so
                // nothing changes.
                if (coupon != null) {
                    CouponView.showUnavailableDialog(couponItem, coupon.unuseable_msg);
                    // Setting if_usable to 0 records the result on the model as well as on the
                    // button.
                    couponItem.coupon.if_usable = 0;
                    couponItem.disableUseButton();
                }
            }
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null) {
            // Code 765 is shown as a plain toast, and every other alert code opens the unavailable
            // dialog. Both cases then mark the coupon unusable.
            if (baseDTO.code == 765) {
                AppUtils.showToast(baseDTO.alert);
            } else {
                CouponView.showUnavailableDialog(couponItem, baseDTO.alert);
            }
            couponItem.coupon.if_usable = 0;
            couponItem.disableUseButton();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((BaseActivity) couponItem.context).dismissProgressLoading();
    }
}
