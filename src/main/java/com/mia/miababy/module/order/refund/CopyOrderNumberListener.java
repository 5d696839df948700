/*
 * Copies the bound order code to the clipboard when its text is tapped, then shows a success toast
 * and records a copy-click event.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

import com.mia.commons.utils.ClipboardUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOrderStatusInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

final class CopyOrderNumberListener implements View.OnClickListener {

    final RefundReturnHeadView header;
    final MYOrderStatusInfo info;

    CopyOrderNumberListener(RefundReturnHeadView refundReturnHeadView, MYOrderStatusInfo info) {
        this.header = refundReturnHeadView;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        // The code comes from the status object captured at bind time; a later bindStatus call
        // installs a new listener holding the new code.
        ClipboardUtils.copyText(this.info.order_code);
        AppUtils.showToastRes(R.string.order_detail_copy_success);
        EventTracker.onEventCopyClick();
    }
}
