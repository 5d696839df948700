/*
 * Receives the share-info reply for CouponShareDialog. When the reply has content, it closes the
 * dialog, passes the share info to the share utility and marks NonUseCouponFragment for a refresh.
 * A server alert is shown in a message dialog that DismissClickListener closes.
 */
package com.mia.miababy.module.personal.coupon;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponGetedSharedDto;
import com.mia.miababy.module.shopping.cart.CartDialogs;

final class ShareInfoCallback extends ApiCallback<CouponGetedSharedDto> {
    final CouponShareDialog dialog;

    ShareInfoCallback(CouponShareDialog couponShareDialog) {
        this.dialog = couponShareDialog;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        CouponGetedSharedDto couponGetedSharedDto = (CouponGetedSharedDto) baseDTO;
        // A reply without content neither closes the dialog nor shares anything.
        if (couponGetedSharedDto != null && couponGetedSharedDto.content != null) {
            this.dialog.dismiss();
            WeixinShareUtils.shareContent(couponGetedSharedDto.content.shareInfo);
            NonUseCouponFragment.shouldRefresh = true;
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        String alert = baseDTO.alert;
        // An empty or null alert shows nothing.
        if (!TextUtils.isEmpty(alert)) {
            CartDialogs.showMessageDialog(this.dialog.context, alert, false, new DismissClickListener(this));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clearing the flag here is what lets CouponShareDialog send another request.
        this.dialog.requesting = false;
    }
}
