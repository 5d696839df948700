/*
 * Handles the reply to binding an isNormal or isGroupon coupon from ProductDetailCouponView. It
 * picks a success or failure toast from the parsed result and dismisses the progress dialog the
 * view showed before the request.
 */
package com.mia.miababy.module.product.detail.view;

import android.text.TextUtils;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductDetailReceiveCoupon;
import com.mia.miababy.dto.ProductDetailReceiveCoupon.ReceiveCouponResult;
import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;

final class CouponReceiveCallback extends ApiCallback<ProductDetailReceiveCoupon> {
    final ProductDetailCouponView couponView;
    final MYProgressDialog dialog;

    CouponReceiveCallback(ProductDetailCouponView couponView, MYProgressDialog dialog) {
        super();
        this.couponView = couponView;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        ProductDetailReceiveCoupon result = (ProductDetailReceiveCoupon)dto;
        // A null body or null content ends silently with no toast, so only a parsed result
        // produces feedback.
        if (result != null) {
            ReceiveCouponResult receiveCouponResult = result.content;
            if (receiveCouponResult != null) {
                // Both branches prefer the server's message and fall back to the matching stock
                // string when it is empty.
                if (receiveCouponResult.isReceiveSuccess()) {
                    AppUtils.showToast(TextUtils.isEmpty(receiveCouponResult.message) ? ResourceUtils.getString(R.string.product_detail_coupon_receive_success) : receiveCouponResult.message);
                } else {
                    AppUtils.showToast(TextUtils.isEmpty(receiveCouponResult.message) ? ResourceUtils.getString(R.string.product_detail_coupon_receive_failure) : receiveCouponResult.message);
                }
            }
        }
    }

    @Override
    public final void onStart() {
        // Base handling runs before the dialog is closed, the same order as in the exchange
        // callback.
        super.onStart();
        dialog.dismiss();
    }
}
