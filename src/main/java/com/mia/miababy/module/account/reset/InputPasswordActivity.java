/*
 * Final step of a phone sign-up. It takes the mobile number, verify code and type from the launch
 * intent, collects a password of 6 to 14 characters and posts all four to the register endpoint.
 * onCreate builds the ReqRegister from the extras, and the TextWatcher callbacks restyle the next
 * button as the password changes. onClick checks the length again before sending, and
 * RegisterCallback receives the reply and re-enables the button that onClick disabled. Leaving
 * through the header back button or the Back key asks for confirmation in a dialog first.
 */
package com.mia.miababy.module.account.reset;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.RegisterDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ReqRegister;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.SecurityUtils;

import java.util.HashMap;

public class InputPasswordActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * Package-visible: RegisterCallback reads it after a successful sign-up to store the latest
     * login account.
     */
    String mobile;

    /**
     * Also reached by RegisterCallback, which makes it clickable again.
     */
    Button nextButton;

    private EditText passwordEdit;

    private MYDeleteEditText passwordInput;

    private ReqRegister registerRequest;
    private int registerType;
    private String verifyCode;

    @Override
    @SuppressLint("NewApi")
    public void afterTextChanged(Editable s) {
        // Outside 6..14 only the background turns grey; clickable is not reset. After one valid
        // length the button stays clickable, and onClick's own check then shows the length toast.
        // Example: 5 characters give the grey background, and 6 give the active one.
        if (this.passwordInput.getContent().length() < 6 || this.passwordInput.getContent().length() > 14) {
            this.nextButton.setBackgroundResource(R.drawable.login_btn_no_press);
        } else {
            this.nextButton.setClickable(true);
            this.nextButton.setEnabled(true);
            this.nextButton.setBackgroundResource(R.drawable.login_next_btn);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(getString(R.string.setpwd));
        // Routes the header back button through onClick, where header_left_btn opens the same
        // leave dialog as the Back key.
        this.mHeader.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reg_next:
                // Same bounds as afterTextChanged. The two checks are exact opposites, so on a tap
                // either the toast shows or the request is sent.
                if (this.passwordInput.getContent().length() < 6 || this.passwordInput.getContent().length() > 14) {
                    AppUtils.showToastRes(R.string.password_length_tip_e);
                }
                if (this.passwordInput.getContent().length() >= 6 && this.passwordInput.getContent().length() <= 14) {
                    this.registerRequest.setPassword(this.passwordInput.getContent());
                    ReqRegister request = this.registerRequest;
                    // Blocks repeated taps while the request is running; RegisterCallback.onStart
                    // makes the button clickable again.
                    this.nextButton.setClickable(false);
                    showProgressLoading(getResources().getString(R.string.registering));
                    RegisterCallback callback = new RegisterCallback(this);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("mobile", request.getMobile());
                    // The password goes out only in its salted encoding, not as typed.
                    params.put("password", SecurityUtils.encodeWithSalt(request.getPassword()));
                    params.put("verify_code", request.getVerify_code());
                    params.put("register_type", request.getType());
                    UserApi.requestWithParams("/account/register/", RegisterDto.class, callback, params);
                    return;
                }
                return;
            case R.id.header_left_btn:
                RegisterDialogs.showLeavePasswordDialog(this);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.activity_input_pwd);
        this.passwordInput = (MYDeleteEditText) findViewById(R.id.password);
        this.passwordInput.setLabelName(R.string.pwd);
        this.passwordInput.setHideText(R.string.password_text);
        this.passwordInput.setTextWatcher(true, true);
        this.passwordInput.setShowBtnHide();
        this.passwordEdit = this.passwordInput.getEditText();
        this.passwordEdit.addTextChangedListener(this);
        this.nextButton = (Button) findViewById(R.id.btn_reg_next);
        this.nextButton.setOnClickListener(this);
        // Extras read are "mobileNub", "verifyCode" and "type"; a missing type falls back to 0.
        this.mobile = getIntent().getStringExtra("mobileNub");
        this.verifyCode = getIntent().getStringExtra("verifyCode");
        this.registerType = getIntent().getIntExtra("type", 0);
        this.registerRequest = new ReqRegister();
        this.registerRequest.setMobile(this.mobile);
        this.registerRequest.setVerify_code(this.verifyCode);
        this.registerRequest.setType(this.registerType);
        initTitleBar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The dialog is shown and the event is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RegisterDialogs.showLeavePasswordDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
