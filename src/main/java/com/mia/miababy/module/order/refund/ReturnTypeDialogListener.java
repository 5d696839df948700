/*
 * Handles a pick in the return-type dialog for the footer. On the first pick, or a pick of a
 * different type, it stores the type, shows its name and resets the reason prompt for return or
 * change types. It also clears the chosen reason, so a reason must be picked again for the new
 * type.
 */
package com.mia.miababy.module.order.refund;

import android.content.DialogInterface;

import com.mia.commons.App;
import com.mia.miababy.exp.R;

final class ReturnTypeDialogListener implements DialogInterface.OnClickListener
{
    final ReturnApplyFooter footer;

    ReturnTypeDialogListener(ReturnApplyFooter footer)
    {
        this.footer = footer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Types are compared by return_type_enum, so picking the current type again keeps the
        // chosen reason and text.
        if(this.footer.currentType == null || !this.footer.returnTypes.get(which).return_type_enum.equals(this.footer.currentType.return_type_enum))
        {
            this.footer.currentType = this.footer.returnTypes.get(which);
            this.footer.typeView.setText(this.footer.currentType.return_type_name);
            if("return".equals(this.footer.currentType.return_type_enum))
            {
                this.footer.reasonView.setText(App.getInstance().getResources().getString(R.string.order_refund_return_apply_reason));
            }
            else if("change".equals(this.footer.currentType.return_type_enum))
            {
                this.footer.reasonView.setText(App.getInstance().getResources().getString(R.string.order_refund_change_apply_reason));
            }
            // Cleared for any type change, including types other than return or change, whose
            // reason text is left as it was.
            this.footer.currentReason = null;
        }
    }
}
