/*
 * Quick login screen where the user signs in with a mobile number and an SMS verification code.
 * Text changes in both inputs re-enable or disable the next and code buttons. Requesting a code
 * goes through SendCodeCallback, which may ask for an image check first and starts
 * CodeCountDownTimer. The next button sends the SMS login handled by LoginCallback. The callbacks
 * and timer reach into the package-private fields directly, so those fields are shared state
 * across the package.
 */
package com.mia.miababy.module.account.quicklogin;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mia.miababy.api.QuickLoginApi;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.preferences.UserPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYDeleteEditText;

import java.util.HashMap;
import java.util.Map;

public class QuickLoginActivity extends BaseActivity implements TextWatcher, View.OnClickListener, VerifyListener {
    MYDeleteEditText mobileInput;
    MYDeleteEditText verifyCodeInput;
    CodeCountDownTimer countDownTimer;
    /**
     * True while a code has been sent and the countdown runs; updateCodeButton leaves the code
     * button alone while this is set.
     */
    boolean codeSending;
    Button codeButton;
    private Button nextButton;
    private EditText mobileEditText;

    /**
     * Always cancels a running countdown; only with true does it also restore the code button's
     * text and enabled look.
     */
    final void resetCodeButton(boolean isEnable) {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // codeSending is not changed here.
        if (isEnable) {
            this.codeButton.setText(R.string.request_verify);
            this.codeButton.setClickable(true);
            this.codeButton.setEnabled(true);
            this.codeButton.setBackgroundResource(R.drawable.login_next_btn);
        }
    }

    private void updateNextButton() {
        // The next button is enabled only when the mobile is exactly 11 characters and some code
        // text is present, for example 11 digits plus a 4-digit code.
        if (this.mobileInput.getContent().length() != 11 || this.verifyCodeInput.getContent().length() <= 0) {
            this.nextButton.setClickable(false);
            this.nextButton.setEnabled(false);
            this.nextButton.setBackgroundResource(R.drawable.login_btn_no_press);
            return;
        }
        this.nextButton.setClickable(true);
        this.nextButton.setEnabled(true);
        this.nextButton.setBackgroundResource(R.drawable.login_next_btn);
    }

    final void updateCodeButton() {
        // While a code is being sent the countdown owns the button, so this method does nothing.
        if (!this.codeSending) {
            if (this.mobileInput.getContent().length() == 11) {
                this.codeButton.setClickable(true);
                this.codeButton.setEnabled(true);
                this.codeButton.setBackgroundResource(R.drawable.login_next_btn);
                return;
            }
            this.codeButton.setClickable(false);
            this.codeButton.setEnabled(false);
            this.codeButton.setBackgroundResource(R.drawable.bg_bind_account_verifycode);
        }
    }

    /**
     * Also used after a passed image check, through onImageVerified, to repeat the code request.
     */
    private void requestVerifyCode() {
        String mobile = this.mobileInput.getContent().trim();
        showProgressLoading();
        SendCodeCallback callback = new SendCodeCallback(this);
        // The loading is shown before this check, so an empty mobile sends no request and leaves
        // the loading up.
        if (!TextUtils.isEmpty(mobile)) {
            HashMap hashMap = new HashMap();
            hashMap.put("mobile", mobile);
            QuickLoginApi.requestWithParams("/account/getLoginVerifyCode/", BaseDTO.class, callback, (HashMap<String, Object>) hashMap);
        }
    }

    /**
     * Called by VerifyCodeCallback when the image check succeeds.
     */
    public final void onImageVerified() {
        requestVerifyCode();
    }

    /**
     * Both button states are recomputed on any change to either input.
     */
    public void afterTextChanged(Editable s) {
        updateNextButton();
        updateCodeButton();
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    public void initTitleBar() {
        super.initTitleBar();
        if (this.mHeader != null) {
            this.mHeader.getRightContainer().setVisibility(View.GONE);
            this.mHeader.getTitleTextView().setText(R.string.quick_login_label);
            this.mHeader.getLeftContainer().setOnClickListener(new BackClickListener(this));
        }
    }

    public void onClick(View view) {
        Map params;
        switch (view.getId()) {
            case R.id.btn_next_step:
                // The login name is stored untrimmed, while the request below uses the trimmed
                // values.
                UserPrefs.setLoginName(this.mobileInput.getContent());
                showProgressLoading();
                String mobile = this.mobileInput.getContent().trim();
                String verifyCode = this.verifyCodeInput.getContent().trim();
                LoginCallback callback = new LoginCallback(this);
                // If either value is empty no request is sent.
                if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(verifyCode)) {
                    params = new HashMap();
                    params.put("mobile", mobile);
                    params.put("verify_code", verifyCode);
                    QuickLoginApi.requestWithParams("/account/smsLogin/", UserInfo.class, callback, (HashMap) params);
                    return;
                }
                return;
            case R.id.quick_login_get_message_code_btn:
                requestVerifyCode();
                return;
            default:
                return;
        }
    }

    /**
     * The inputs and buttons are found before any text is set, because setting text fires
     * afterTextChanged, which reads both inputs and both buttons.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_login_layout);
        initTitleBar();
        this.mobileInput = (MYDeleteEditText) findViewById(R.id.user_number);
        this.nextButton = (Button) findViewById(R.id.btn_next_step);
        this.codeButton = (Button) findViewById(R.id.quick_login_get_message_code_btn);
        this.verifyCodeInput = (MYDeleteEditText) findViewById(R.id.quick_login_verify_code);
        this.mobileInput.setLabeImage(R.drawable.login_mobile_icon);
        this.mobileInput.setHideText(R.string.mobile_text);
        this.mobileInput.setTextWatcher(true, false);
        this.mobileEditText = this.mobileInput.getEditText();
        this.mobileEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        // Registered before the saved account is filled in, so that fill updates the buttons
        // through afterTextChanged.
        this.mobileEditText.addTextChangedListener(this);
        String latestAccount = GenericPrefs.getLatestLoginAccount();
        // The saved account is used only if it is 11 digits starting with 1.
        if (!TextUtils.isEmpty(latestAccount) && latestAccount.matches("^1\\d{10}$")) {
            this.mobileEditText.setText(GenericPrefs.getLatestLoginAccount());
        }
        // Sets the initial button states even when no saved account was filled in.
        updateCodeButton();
        updateNextButton();
        this.mobileEditText.setFocusable(true);
        this.mobileEditText.setFocusableInTouchMode(true);
        this.mobileEditText.requestFocus();
        this.verifyCodeInput.setLabeImage(R.drawable.login_verify_icon);
        this.verifyCodeInput.setHideText(R.string.no_request_verify);
        this.verifyCodeInput.setTextWatcher(true, false);
        this.verifyCodeInput.getEditText().addTextChangedListener(this);
        this.nextButton.setOnClickListener(this);
        this.codeButton.setOnClickListener(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its ticks stop touching this activity's views after it is
        // destroyed.
        resetCodeButton(false);
    }
}
