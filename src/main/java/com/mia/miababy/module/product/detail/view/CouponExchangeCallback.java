/*
 * Handles the reply to an isMibean coupon exchange started by ProductDetailCouponView. On success
 * a toast shows the server's message, or a stock success string when that message is empty, and
 * onStart dismisses the progress dialog the view opened.
 */
package com.mia.miababy.module.product.detail.view;

import android.text.TextUtils;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberExchangeDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;

final class CouponExchangeCallback extends ApiCallback<MemberExchangeDTO> {
    final ProductDetailCouponView couponView;
    final MYProgressDialog dialog;

    CouponExchangeCallback(ProductDetailCouponView couponView, MYProgressDialog dialog) {
        super();
        this.couponView = couponView;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        AppUtils.showToast(TextUtils.isEmpty(dto.msg) ? ResourceUtils.getString(R.string.product_detail_coupon_receive_success) : dto.msg);
    }

    @Override
    public final void onStart() {
        // Base handling runs first, then the dialog shown in requestReceive is closed.
        super.onStart();
        dialog.dismiss();
    }
}
