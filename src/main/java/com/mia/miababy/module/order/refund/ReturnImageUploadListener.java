/*
 * Receives the result of uploading return evidence pictures. On failure it hides the progress
 * dialog and shows the failure toast. On success it turns each uploaded image URL into a picture
 * entry, stores that list on the activity's apply parameters and submits the application.
 */
package com.mia.miababy.module.order.refund;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.RefundApplyPicInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.UploadListener;

import java.util.ArrayList;

final class ReturnImageUploadListener implements UploadListener {
    final ReturnApplyActivity activity;

    ReturnImageUploadListener(ReturnApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        this.activity.dismissProgressLoading();
        AppUtils.showToastRes(R.string.order_refund_apply_faid_toast);
    }

    @Override
    public final void onSuccess(ArrayList<MYImage> information) {
        // A null or empty result neither submits nor hides the progress dialog.
        if (information != null && information.size() > 0) {
            ArrayList<RefundApplyPicInfo> piclist = new ArrayList<RefundApplyPicInfo>();
            for (MYImage info : information) {
                RefundApplyPicInfo apply = new RefundApplyPicInfo();
                apply.certificate_pic = info.url;
                piclist.add(apply);
            }

            // The picture list replaces any earlier one on applyParams, which is then passed to
            // submitApply.
            this.activity.applyParams.pictures = piclist;
            this.activity.submitApply(this.activity.applyParams);
        }
    }
}
