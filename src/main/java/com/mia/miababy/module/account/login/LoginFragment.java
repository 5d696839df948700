/*
 * Login form for an account and password, with a verification-code row that appears after the
 * server asks for it. A text watcher makes the login button clickable only while both fields are
 * non-empty. Clicks send either a send-code request or a salted login request, and their results
 * come back in VerifyCodeRequestCallback and LoginRequestCallback. Package-private fields are
 * shared with those callbacks, with the delayed runnables and with the countdown timer, which all
 * read or change them.
 */
package com.mia.miababy.module.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.preferences.UserPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.account.LoginSuccessReceiver;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.developer.EasterEggTouchListener;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.KeyboardUtil;
import com.mia.miababy.utils.SecurityUtils;

import java.util.HashMap;

/**
 * 登陆 fragment
 */
public class LoginFragment extends BaseFragment implements TextWatcher, View.OnClickListener {

    EditText userNumberEdit;
    EditText passwordEdit;
    Button loginButton;
    /**
     * Wrappers around the edit texts: getContent gives the text and getBtn_clear the clear button.
     */
    MYDeleteEditText userNumberInput, passwordInput;
    private TextView forgotPasswordView;
    private TextView quickLoginView;
    private LinearLayout loginRoot;

    /**
     * Last successful login account, read in onCreate; completeLogin writes the new one.
     */
    private String savedAccount;
    /**
     * True from onCreate until the first onResume flips it. lazyLoad appends savedAccount only
     * while it is still true.
     */
    private boolean fillPending = false;
    private ThreeLoginView threeLoginView;

    /**
     * Set by applyPresetAccount and read by FillAccountRunnable. A non-empty value also stops
     * lazyLoad from adding the saved account.
     */
    String presetAccount;

    Button verifyCodeButton;
    MYDeleteEditText verifyCodeInput;
    View verifyCodeLine;
    /**
     * Set in initViews and cast to BaseActivity to show and dismiss progress, so the host must be
     * a BaseActivity.
     */
    Activity hostActivity;
    /**
     * Created on first use, reused for later countdowns, and cancelled in onDestroy.
     */
    VerifyCountDownTimer verifyCountDown;

    /**
     * Called by LoginRequestCallback on success. It stores the session, records the typed account
     * as the latest one, broadcasts success and opens the default post-login screen.
     */
    static void completeLogin(LoginFragment fragment, MYUser user) {
        UserSessionApi.login(user);
        GenericPrefs.setLatestLoginAccount(fragment.userNumberInput.getContent());
        LoginSuccessReceiver.sendLoginSuccessBroadcast(fragment.getActivity(), "Login Success");
        ActivityNavigator.openLoginSuccessDefault(fragment.getActivity());
    }

    /**
     * The button stays disabled until VerifyCountDownTimer.onFinish enables it again 60 seconds
     * later; start() on the reused timer restarts the count.
     */
    static void startVerifyCountDown(LoginFragment fragment) {
        fragment.verifyCodeButton.setEnabled(false);
        if (fragment.verifyCountDown == null) {
            fragment.verifyCountDown = new VerifyCountDownTimer(fragment);
        }
        fragment.verifyCountDown.start();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (this.userNumberInput.getContent().length() > 0 && this.passwordInput.getContent().length() > 0) {
            this.loginButton.setClickable(true);
            this.loginButton.setBackgroundResource(R.drawable.login_next_btn);
        } else {
            this.loginButton.setClickable(false);
            this.loginButton.setBackgroundResource(R.drawable.login_btn_no_press);
        }
        // 11 is the length that the send-code branch in onClick requires.
        if (this.userNumberInput.getContent().length() == 11) {
            this.verifyCodeButton.setBackgroundResource(R.drawable.login_next_btn);
        } else {
            this.verifyCodeButton.setBackgroundResource(R.drawable.bg_bind_account_verifycode);
        }
    }

    @Override
    public void onClick(View v) {
        String password;
        String verifyCode;
        HashMap<String, Object> params;
        switch (v.getId()) {
            case R.id.ll_login_fragment:
                KeyboardUtil.hideKeyboard(this.getActivity(), v);
                break;
            case R.id.account_login_get_verify_code:
                // The mobile is trimmed before the length check, so spaces around 11 digits still
                // pass.
                String mobile = this.userNumberInput.getContent().trim();
                if (mobile.length() == 0) {
                    AppUtils.showToastRes(R.string.mobile_format_error_empty);
                } else if (mobile.length() != 11) {
                    AppUtils.showToastRes(R.string.mobile_format_error_tip);
                } else {
                    ((BaseActivity)hostActivity).showProgressLoading();
                    UserApi.requestWithParams("/account/sendVerifyCode/", BaseDTO.class, new VerifyCodeRequestCallback(this), new ApiParam("mobile", mobile));
                }
                break;
            case R.id.wjpwd:
                ActivityNavigator.openResetPassword(getActivity());
                break;
            case R.id.btn_login:
                String username = this.userNumberInput.getContent();
                password = this.passwordInput.getContent();
                // Unlike the mobile for the code request, username and password are not trimmed
                // before they are checked or sent.
                if (username.length() <= 0) {
                    AppUtils.showToastRes(R.string.username_no_empoty_tip);
                } else if (password.length() <= 0) {
                    AppUtils.showToastRes(R.string.password_no_empoty_tip);
                } else {
                    // The login name is saved before the request, whether or not the login then
                    // succeeds.
                    UserPrefs.setLoginName(username);
                    ((BaseActivity)hostActivity).showProgressLoading(getString(R.string.loading_login));
                    // The code is sent as typed and only when non-empty, which in practice means
                    // after a 407 reply has revealed the code row.
                    verifyCode = this.verifyCodeInput.getContent();
                    LoginRequestCallback callback = new LoginRequestCallback(this);
                    params = new HashMap<>();
                    // Name and password both go through SecurityUtils.encodeWithSalt; the verify
                    // code is not encoded.
                    params.put("name", SecurityUtils.encodeWithSalt(username));
                    params.put("password", SecurityUtils.encodeWithSalt(password));
                    if (!TextUtils.isEmpty(verifyCode)) {
                        params.put("verify_code", verifyCode);
                    }

                    UserApi.requestWithMap("/account/login/", UserInfo.class, callback, params);
                }
                break;
            case R.id.quick_login:
                ActivityNavigator.openQuickLogin(this.getActivity());
            default:
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public final void initViews(View view) {
        // Captured here so the callbacks and runnables can reach the host activity through the
        // fragment.
        this.hostActivity = this.getActivity();

        this.loginRoot = (LinearLayout) view.findViewById(R.id.ll_login_fragment);
        this.loginRoot.setOnClickListener(this);

        this.userNumberInput = (MYDeleteEditText) view.findViewById(R.id.user_number);
        this.userNumberInput.setLabeImage(R.drawable.login_user_icon);
        this.userNumberInput.setHideText(R.string.mobile);
        this.userNumberInput.setTextWatcher(true, false);
        this.userNumberInput.setAutoComplete(true);
        this.userNumberEdit = this.userNumberInput.getEditText();
        // Both the account and password edits report to this fragment; the code input is not
        // watched, so it never affects the login button.
        this.userNumberEdit.addTextChangedListener(this);

        this.verifyCodeButton = (Button)view.findViewById(R.id.account_login_get_verify_code);
        this.verifyCodeButton.setOnClickListener(this);
        this.passwordInput = (MYDeleteEditText) view.findViewById(R.id.password);
        this.passwordInput.setLabeImage(R.drawable.login_pwd_icon);
        this.passwordInput.setHideText(R.string.input_password);
        this.passwordInput.setTextWatcher(true, false);
        this.passwordEdit = this.passwordInput.getEditText();
        // Password variation on a text class, so the input is masked.
        this.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.passwordEdit.addTextChangedListener(this);

        // The code row's visibility is switched on by LoginRequestCallback when the server replies
        // with code 407.
        this.verifyCodeInput = (MYDeleteEditText)view.findViewById(R.id.input_login_verify_code);
        this.verifyCodeLine = view.findViewById(R.id.input_login_verify_code_line);
        this.verifyCodeInput.setLabeImage(R.drawable.login_verify_icon);
        this.verifyCodeInput.setHideText(R.string.no_request_verify);
        this.verifyCodeInput.setTextWatcher(true, false);

        this.forgotPasswordView = (TextView) view.findViewById(R.id.wjpwd);
        this.forgotPasswordView.setOnClickListener(this);

        this.loginButton = (Button) view.findViewById(R.id.btn_login);
        this.loginButton.setOnClickListener(this);

        this.quickLoginView = (TextView) view.findViewById(R.id.quick_login);
        this.quickLoginView.setOnClickListener(this);

        this.threeLoginView = (ThreeLoginView) view.findViewById(R.id.three_login_view);
        view.findViewById(R.id.account_login_developer).setOnTouchListener(new EasterEggTouchListener());
    }

    @Override
    public final void initData() {}

    /**
     * A null or empty account is ignored. Otherwise the fill happens 200 ms later through
     * FillAccountRunnable, which fills nothing if the views are still unset by then.
     */
    public final void applyPresetAccount(String account) {
        if (!TextUtils.isEmpty(account)) {
            this.presetAccount = account;
            // The Handler is bound to the looper of the calling thread.
            new Handler().postDelayed(new FillAccountRunnable(this), 200L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The latest account is read here, and fillPending marks that it has not yet been used.
        this.savedAccount = GenericPrefs.getLatestLoginAccount();
        this.fillPending = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WeChat broadcast receiver that ThreeLoginView registered when it was built.
        if(threeLoginView != null){
            threeLoginView.unregisterWxReceiver();
        }

        // Stops the ticks so they no longer write to the code button after the fragment is
        // destroyed.
        if(verifyCountDown != null){
            verifyCountDown.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Flips true to false on the first resume only; later resumes find it false.
        if(fillPending) {
            fillPending = !fillPending;
        }

        // Traced case by case, only the focused field keeps its clear button as it was, and with
        // neither field focused both buttons are hidden.
        if (this.userNumberEdit.isFocused()) {
            this.passwordInput.getBtn_clear().setVisibility(View.GONE);
        } else {
            this.userNumberInput.getBtn_clear().setVisibility(View.GONE);
        }
        if (this.passwordEdit.isFocused()) {
            this.userNumberInput.getBtn_clear().setVisibility(View.GONE);
        } else {
            this.passwordInput.getBtn_clear().setVisibility(View.GONE);
        }
        // Focus placement is delayed 200 ms, the same delay as the account fill.
        new Handler().postDelayed(new LoginFocusRunnable(this), 200L);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both clear buttons start hidden each time the fragment starts; onResume then reapplies
        // the focus rule.
        this.userNumberInput.getBtn_clear().setVisibility(View.GONE);
        this.passwordInput.getBtn_clear().setVisibility(View.GONE);
    }

    @Override
    public final void lazyLoad() {
        // The saved account is appended only if no preset account was applied and no resume has
        // happened yet.
        if (this.fillPending && TextUtils.isEmpty(this.presetAccount)) {
            this.userNumberEdit.append(this.savedAccount);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reached through LoginActivity.onActivityResult and passed on to the Weibo helper.
        ThreeLoginView.handleActivityResult(requestCode, resultCode, data);
    }
}
