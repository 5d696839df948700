/*
 * Shows a share sheet at the bottom of the screen with three share actions, a cancel button and a
 * line showing a commission. onCreate inflates the layout and wires all four buttons to onClick.
 * onClick forwards the chosen action to the ShareActionListener and then dismisses the sheet;
 * cancel only dismisses. showCommission stores the listener and fills the commission text. It must
 * run after onCreate has looked up the views, and before any share button is pressed, or the
 * listener is still null.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public final class PlusProductShareDialog extends Dialog implements View.OnClickListener {

    private TextView commissionView;
    private ShareActionListener listener;
    private TextView shareDescView;

    public PlusProductShareDialog(Context context) {
        super(context, R.style.ShareDialog);
    }

    public final void showCommission(String commission, ShareActionListener listener) {
        // A null listener turns the whole call into a no-op and leaves the commission text
        // untouched too.
        if (listener != null) {
            this.listener = listener;
            commissionView.setText(getContext().getString(R.string.share_plus_commission, commission));
            // An empty commission hides the line instead of showing the format string with a blank
            // value.
            commissionView.setVisibility(TextUtils.isEmpty(commission) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View v) {

        switch (v.getId()) {
            case R.id.gotoWx:
                this.listener.onWechatShare();
                break;
            case R.id.gotoFriends:
                this.listener.onFriendsShare();
                break;
            case R.id.save_local:
                this.listener.onSaveLocal();
                break;
            case R.id.cancelShare:
                break;
        }
        // Every button, cancel included, closes the sheet after its action has run.
        dismiss();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_plus_product_share);
        this.getWindow().setGravity(Gravity.BOTTOM);

        // Together with the bottom gravity, this makes the sheet span the full window width along
        // the bottom edge.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();

        params.width = DensityUtil.getWindowWidth();

        commissionView = (TextView) this.findViewById(R.id.commission_proportion);
        this.shareDescView = (TextView) this.findViewById(R.id.shareDesc);
        this.findViewById(R.id.gotoWx).setOnClickListener(this);
        this.findViewById(R.id.gotoFriends).setOnClickListener(this);
        this.findViewById(R.id.save_local).setOnClickListener(this);
        this.findViewById(R.id.cancelShare).setOnClickListener(this);
        // Outside taps and the back key cannot close the sheet, so it is closed through its own
        // buttons.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }
}
