/*
 * Dialog that asks for the code shown in a server image before an SMS code may be sent. setMobile
 * must be called before the dialog is first shown, because onCreate only loads the image when a
 * mobile is set. Tapping the image loads a new one, the confirm button sends the typed code with
 * the mobile, and a passed check reaches the VerifyListener through VerifyCodeCallback.
 */
package com.mia.miababy.module.account.quicklogin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mia.miababy.api.QuickLoginApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LoginVerifyImageDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYDeleteEditText;

import java.util.HashMap;

public final class VerifyImageDialog extends Dialog implements TextWatcher, View.OnClickListener {
    private String mobile;
    private Button confirmButton;
    private MYDeleteEditText verifyInput;
    private ImageView closeButton;
    ImageView verifyImage;
    /**
     * Receives onImageVerified after the server accepts the typed code.
     */
    VerifyListener listener;

    public VerifyImageDialog(Context context, VerifyListener listener) {
        super(context, R.style.pink_dialog);
        this.listener = listener;
    }

    /**
     * Asks the server for an image for the stored mobile; VerifyImageCallback shows it.
     */
    final void loadVerifyImage(boolean isCanClick) {
        // With false the image is made unclickable, blocking repeat taps until the callback
        // re-enables it; with true its state is left alone.
        if (!isCanClick) {
            this.verifyImage.setEnabled(false);
            this.verifyImage.setClickable(false);
        }
        String myMobile = this.mobile;
        VerifyImageCallback callback = new VerifyImageCallback(this);
        // An empty mobile sends no request.
        if (!TextUtils.isEmpty(myMobile)) {
            HashMap hashMap = new HashMap();
            hashMap.put("mobile", myMobile);
            QuickLoginApi.requestWithParams("/account/getVerifyImg/", LoginVerifyImageDto.class, callback, (HashMap<String, Object>) hashMap);
        }
    }

    /**
     * Takes effect for the first image only if called before onCreate runs.
     */
    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void afterTextChanged(Editable s) {
        // Confirm is enabled at four or more characters, so a 3-character entry keeps it disabled.
        if (this.verifyInput.getContent().length() > 3) {
            this.confirmButton.setClickable(true);
            this.confirmButton.setEnabled(true);
            this.confirmButton.setBackgroundResource(R.drawable.account_quick_login_dialog_btn_shape);
            return;
        }
        this.confirmButton.setClickable(false);
        this.confirmButton.setEnabled(false);
        this.confirmButton.setBackgroundResource(R.drawable.account_quick_login_dialog_btn_disable_shape);
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            // Tapping the image loads a fresh one.
            case R.id.verify_image:
                loadVerifyImage(false);
                return;
            case R.id.close_btn:
                dismiss();
                return;
            case R.id.btn_confirm:
                String myMobile = this.mobile;
                String content = this.verifyInput.getContent();
                VerifyCodeCallback callback = new VerifyCodeCallback(this);
                // An empty mobile or code sends no check.
                if (!TextUtils.isEmpty(myMobile) && !TextUtils.isEmpty(content)) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("mobile", myMobile);
                    hashMap.put("verify_code", content);
                    QuickLoginApi.requestWithParams("/account/checkVerifyImg/", BaseDTO.class, callback, (HashMap<String, Object>) hashMap);
                    return;
                }
                return;
            default:
                return;
        }
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_verify_image_dialog);
        this.verifyImage = (ImageView) findViewById(R.id.verify_image);
        this.confirmButton = (Button) findViewById(R.id.btn_confirm);
        this.verifyInput = (MYDeleteEditText) findViewById(R.id.verify_user_input);
        this.verifyInput.getLabeName().setVisibility(View.GONE);
        this.verifyInput.getEditText().setGravity(Gravity.CENTER);
        this.closeButton = (ImageView) findViewById(R.id.close_btn);
        this.closeButton.setOnClickListener(this);
        this.verifyInput.getEditText().addTextChangedListener(this);
        this.verifyImage.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        // No mobile means no image is loaded until the image is tapped, which still finds the
        // mobile empty.
        if (!TextUtils.isEmpty(this.mobile)) {
            loadVerifyImage(true);
        }
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
