/*
 * Second registration step: collects a 4-character verification code for the mobile number passed
 * in the intent, and allows a resend after a countdown. onCreate binds the views and starts a
 * 60-second countdown on a Timer, whose CountdownTask posts a CountdownTickRunnable to the UI
 * thread. Those classes read and write countdownSeconds, countdownText, timeCountdownLayout,
 * resendButton and countdownTimer directly, which is why these fields are package-private.
 * Submitting sends the code to checkVerifyCode with a VerifyCodeCallback, and resending calls
 * UserApi.sendVerifyCode with a SendCodeCallback. Back and the title-bar left button both show the
 * retry dialog.
 */
package com.mia.miababy.module.account.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;
import java.util.Timer;

public class InputVerifyActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    private EditText verifyEditText;
    Button nextButton;
    MYDeleteEditText verifyCodeInput;
    LinearLayout timeCountdownLayout;
    TextView resendButton;
    TextView countdownText;
    String mobile;
    /**
     * Replaced on each startCountdown call; only the latest timer is cancelled, either by the tick
     * runnable or by onDestroy.
     */
    Timer countdownTimer;
    private LinearLayout countdownContainer;
    /**
     * Seconds left before resend is allowed. It is reset to 60 on resend, drops by one per tick,
     * and ends at -1 when the countdown stops.
     */
    int countdownSeconds = 60;

    /**
     * Schedules ticks on a new Timer, the first one second from now and then every second. A
     * second timer cannot start while one is running, because the resend button that calls this
     * again is enabled only after the tick runnable cancels the current timer.
     */
    private void startCountdown() {
        this.countdownTimer = new Timer();
        CountdownTask countdownTask = new CountdownTask(this);
        this.countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    /**
     * Gives the next button its active look once the input holds exactly 4 characters. Other
     * lengths change only the background and leave clickable and enabled as they were, so onClick
     * checks the length again.
     */
    public void afterTextChanged(Editable s) {
        if (this.verifyCodeInput.getContent().length() == 4) {
            this.nextButton.setClickable(true);
            this.nextButton.setEnabled(true);
            this.nextButton.setBackgroundResource(R.drawable.login_next_btn);
        } else {
            this.nextButton.setBackgroundResource(R.drawable.login_btn_no_press);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int after,
                                  int before) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText(getString(R.string.input_verify));
        mHeader.getLeftButton().setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left_btn:
                RegisterDialogs.showRetryDialog(this);
                break;
            case R.id.btn_reg_next:
                // The empty test uses the trimmed input, while the length test below uses the raw
                // input. For example, "" shows the empty message and "123" shows the length tip.
                if (this.verifyCodeInput.getContent().trim().length() == 0) {
                    AppUtils.showToastRes(R.string.input_verify_empty);
                    return;
                } else if (this.verifyCodeInput.getContent().length() != 4) {
                    AppUtils.showToastRes(R.string.verify_text_tip);
                    return;
                } else {
                    // Blocks repeat taps; VerifyCodeCallback.onStart makes the button clickable
                    // again and dismisses this loading indicator.
                    this.nextButton.setClickable(false);
                    this.showProgressLoading();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("mobile", this.mobile);
                    params.put("verify_code", this.verifyCodeInput.getContent());
                    UserApi.request("/account/checkVerifyCode/", BaseDTO.class, new VerifyCodeCallback(this), params);
                    return;
                }
            case R.id.new_verify:
                // Resets the countdown UI to 60 and disables resend before asking the server for a
                // new code, so resend cannot be tapped again until this countdown ends.
                this.timeCountdownLayout.setVisibility(View.VISIBLE);
                this.countdownText.setText("60");
                this.resendButton.setTextColor(this.getResources().getColor(R.color.c3));
                this.countdownSeconds = 60;
                this.startCountdown();
                this.resendButton.setEnabled(false);
                this.showProgressLoading();
                UserApi.sendVerifyCode(this.mobile, new SendCodeCallback(this));
                break;
            default:
                return;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is set, so this comes before
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        this.setContentView(R.layout.activity_input_verifycode);
        // The number is read from the "moblieNub" extra; if the opener did not set that key,
        // mobile is null.
        this.mobile = this.getIntent().getStringExtra("moblieNub");
        this.verifyCodeInput = (MYDeleteEditText) this.findViewById(R.id.verify_code);
        this.verifyCodeInput.setLabelName(R.string.verifytexts);
        this.verifyCodeInput.setHideText(R.string.verify_text);
        this.verifyCodeInput.setTextWatcher(true, false);
        this.verifyEditText = this.verifyCodeInput.getEditText();
        this.verifyEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        this.verifyEditText.addTextChangedListener(this);
        this.countdownText = (TextView) this.findViewById(R.id.countdown);
        this.countdownContainer = (LinearLayout) this.findViewById(R.id.ll_countdown);
        this.timeCountdownLayout = (LinearLayout) this.findViewById(R.id.time_countdown);
        this.resendButton = (TextView) this.findViewById(R.id.new_verify);
        // Resend starts disabled because the countdown begins at once; the tick runnable enables
        // it when the count drops below zero.
        this.resendButton.setEnabled(false);
        this.resendButton.setOnClickListener(this);
        this.nextButton = (Button) this.findViewById(R.id.btn_reg_next);
        this.nextButton.setOnClickListener(this);
        this.initTitleBar();
        this.startCountdown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Timer thread so it does not keep posting ticks that touch this activity's
        // views after it is destroyed.
        this.countdownTimer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back shows the retry dialog and consumes the key event, so it is not passed on to
            // super.onKeyDown.
            case KeyEvent.KEYCODE_BACK:
                RegisterDialogs.showRetryDialog(this);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
