package com.mia.miababy.module.order.refund;

import android.content.DialogInterface;

/**
 * 原因窗口点击监听
 */
final class ReturnReasonDialogListener implements DialogInterface.OnClickListener {
    final ReturnApplyFooter footer;

    ReturnReasonDialogListener(ReturnApplyFooter footer) {
        this.footer = footer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The index which refers to the reason list for the current type, so currentType must be
        // set. For any other type, currentReason is left unchanged and must already be non-null.
        if ("return".equals(this.footer.currentType.return_type_enum)) {
            this.footer.currentReason = this.footer.returnReasons.get(which);
        } else if ("change".equals(this.footer.currentType.return_type_enum)) {
            this.footer.currentReason = this.footer.changeReasons.get(which);
        }

        this.footer.reasonView.setText(this.footer.currentReason.reason_name);
    }
}
