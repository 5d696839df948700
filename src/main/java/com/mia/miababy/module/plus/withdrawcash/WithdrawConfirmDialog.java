/*
 * Centered, 230dp-wide confirm dialog for a withdrawal of cashCount. Its constructor shows the
 * amount and immediately requests the tax for it. TaxCallback then fills the arrival and tax
 * views, or dismisses the dialog on error. Confirm calls the ConfirmListener, and both buttons
 * then dismiss the dialog.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusTaxDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.HashMap;

final public class WithdrawConfirmDialog extends Dialog implements
        View.OnClickListener {

    private ConfirmListener confirmListener;

    public WithdrawConfirmDialog(Context context, String cashCount) {
        super(context, R.style.ShareDialog);
        this.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        super.setContentView(R.layout.plus_withdraw_confirm_dialog);
        super.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtil.dpToPx(230f);

        TextView cashNumView = (TextView) findViewById(R.id.withdraw_cash_num);
        // Uses the same ¥ span as the activity, at 11sp to suit the smaller dialog.
        CharSequence cashContent = new SpanBuilder("¥" + NumberFormatUtils.formatString(cashCount), "¥", (byte) 0).setSize(DensityUtil.spToPx(11f)).build();
        cashNumView.setText(cashContent);

        TextView arrivalView = (TextView) findViewById(R.id.get_cash);
        TextView taxView = (TextView) findViewById(R.id.tax);

        this.findViewById(R.id.confirm).setOnClickListener(this);
        this.findViewById(R.id.cancel).setOnClickListener(this);

        TaxCallback taxCallback = new TaxCallback(this, arrivalView, taxView);
        HashMap<String, Object> params = new HashMap<>();
        params.put("apply_price", cashCount);
        // Because this runs in the constructor, the tax is fetched when the dialog is built,
        // before show() is called.
        PlusApi.requestWithParams("/extractcash/calculationTaxation", PlusTaxDTO.class, taxCallback, params);
    }

    public final void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm: {
                // confirmListener must be set before confirm is tapped; it is called before the
                // dialog is dismissed.
                confirmListener.onConfirm();
                break;
            }
            default:
                break;
        }
        // Every button routed here closes the dialog, confirm included, after any listener call.
        this.dismiss();
    }
}
