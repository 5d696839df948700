/*
 * Shows a dialog that offers two ways to share the coupon set through setCouponCode. The dialog is
 * pinned to the top, spans the screen width, and ignores back presses and outside touches. Either
 * share button posts the code and a type to the share-info endpoint. ShareInfoCallback holds this
 * dialog and closes it when the reply has content. The requesting flag stops a second tap from
 * starting another request until that callback clears it in its onStart.
 */
package com.mia.miababy.module.personal.coupon;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.App;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.dto.CouponGetedSharedDto;
import com.mia.miababy.exp.R;

import java.util.HashMap;

public final class CouponShareDialog extends Dialog implements View.OnClickListener {
    private String couponCode;
    private TextView limitButton;
    private TextView foreverButton;
    private ImageView closeButton;
    private TextView titleView;
    /**
     * Once set, further taps do nothing until ShareInfoCallback resets it. It is package-visible
     * so the callback can write it.
     */
    boolean requesting;
    /**
     * Supplies the text styles built in onCreate. ShareInfoCallback also reads it as the parent
     * for its alert dialog.
     */
    Context context;

    public CouponShareDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
    }

    // type: 1 for the limited share, 2 for the permanent share
    private void requestShareInfo(int type) {
        if (!this.requesting) {
            this.requesting = true;
            String code = this.couponCode;
            ShareInfoCallback shareInfoCallback = new ShareInfoCallback(this);
            // Without a code from setCouponCode, no request is sent.
            if (!TextUtils.isEmpty(code)) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("couponCode", code);
                hashMap.put("type", Integer.valueOf(type));
                CouponApi.requestWithParams("/coupon/getCouponShareInfo", CouponGetedSharedDto.class, shareInfoCallback, hashMap);
            }
        }
    }

    public final void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_share_dialog);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        getWindow().setGravity(Gravity.TOP);
        getContext();
        attributes.width = DensityUtil.getScreenWidth();
        this.limitButton = (TextView) findViewById(R.id.limit_btn);
        this.foreverButton = (TextView) findViewById(R.id.forever_btn);
        this.closeButton = (ImageView) findViewById(R.id.close_btn);
        this.titleView = (TextView) findViewById(R.id.title);
        this.closeButton.setOnClickListener(this);
        this.limitButton.setOnClickListener(this);
        this.foreverButton.setOnClickListener(this);
        // With both turned off, the dialog leaves the screen only through the close button or a
        // successful share reply.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        SpannableString spannableString = new SpannableString(App.getInstance().getResources().getString(R.string.mymia_coupon_share_dialog_title));
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The span covers the whole title string, so
        // the newline and summary appended afterwards do not take on this larger style.
        spannableString.setSpan(new TextAppearanceSpan(this.context, R.style.line_big_style), 0, spannableString.length(), 33);
        this.titleView.append(spannableString);
        // The newline puts the summary on its own line below the title.
        this.titleView.append("\n");
        spannableString = new SpannableString(App.getInstance().getResources().getString(R.string.mymia_coupon_share_dialog_summary));
        spannableString.setSpan(new TextAppearanceSpan(this.context, R.style.line_small_style), 0, spannableString.length(), 33);
        this.titleView.append(spannableString);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            // The forever button requests type 2 and the limit button requests type 1, matching
            // the type values noted on requestShareInfo.
            case R.id.forever_btn:
                requestShareInfo(2);
                return;
            case R.id.limit_btn:
                requestShareInfo(1);
                return;
            case R.id.close_btn:
                dismiss();
                return;
            default:
                return;
        }
    }
}
