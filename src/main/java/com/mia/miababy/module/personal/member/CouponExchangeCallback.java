/*
 * Handles the server reply to a coupon exchange started by MemberMibeanCouponView.exchangeCoupon,
 * and writes the results straight back into that view's fields. A success shows a reused success
 * dialog, sets the coupon's status to 1, refreshes the view and notifies the view's
 * MemberCouponCallback. An alert code either shows a toast, opens a no-count dialog built on first
 * use, or moves the coupon to a new status. The view's coupon must already be bound, because both
 * paths write coupon.status.
 */
package com.mia.miababy.module.personal.member;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.AppUtils;

final class CouponExchangeCallback extends ApiCallback<BaseDTO> {

    final MemberMibeanCouponView couponView;

    CouponExchangeCallback(MemberMibeanCouponView couponView) {
        this.couponView = couponView;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // Only code 200 counts as success here; any other code that reaches onSuccess leaves the
        // view untouched.
        if (baseDTO.code == 200) {
            // The success dialog is built once per view and kept in its field, so later successes
            // only replace its message.
            if (this.couponView.successDialog == null) {
                this.couponView.successDialog = new MYAlertDialog(this.couponView.getContext(), R.string.mibean_exchange_success);
                this.couponView.successDialog.setPositiveButton(R.string.confirm, new DismissDialogListener(this.couponView));
            }
            this.couponView.successDialog.setMessage(baseDTO.msg);
            this.couponView.successDialog.show();
            // updateStatus acts only on 0 and 2, so storing 1 records the new state on the coupon
            // and keeps the layout as it is.
            this.couponView.coupon.status = 1;
            this.couponView.updateStatus(this.couponView.coupon.status);

            if (this.couponView.listener != null) {
                this.couponView.listener.onDone();
            }
        }
    }

    // maps the error code to the coupon's new status; -1 leaves the status unchanged
    @Override
    public final void onAlert(BaseDTO baseDTO) {
        int status;

        if (baseDTO.code == 43000 || baseDTO.code == 419) {
            status = -1;
            AppUtils.showToast(baseDTO.msg);
        } else if (baseDTO.code == 43001) {
            status = -1;
            if(this.couponView.noCountDialog == null) {
                this.couponView.noCountDialog = new MYAlertDialog(this.couponView.getContext(), R.string.tips);
                this.couponView.noCountDialog.setMessage(R.string.mibean_num_no);
                this.couponView.noCountDialog.setNegativeButton(R.string.cancel, null);
                this.couponView.noCountDialog.setPositiveButton(R.string.mibean_get, new EarnBeansClickListener(this.couponView));
            }
            this.couponView.noCountDialog.show();
        } else if (baseDTO.code == 43002 || baseDTO.code == 415) {
            status = 2;
            AppUtils.showToastRes(R.string.mibean_exchange_no_alert);
        } else if (baseDTO.code == 43003) {
            status = 1;
            AppUtils.showToast(baseDTO.msg);
        } else if (baseDTO.code == 43005) {
            status = 2;
        } else {
            status = -1;
        }

        // Example: code 43002 gives status 2, so the card turns gray and hides its count row; code
        // 43001 gives -1, so only the dialog appears.
        if (status != -1) {
            this.couponView.coupon.status = status;
            this.couponView.updateStatus(couponView.coupon.status);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
