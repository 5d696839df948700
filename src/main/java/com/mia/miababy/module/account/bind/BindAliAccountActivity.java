/*
 * Binds an Alipay account to the logged-in user through an SMS code sent to the session's phone
 * number. The code button posts the phone to getBindAlipayVerifyCode, and the submit button posts
 * the four-character code to checkBindAlipayVerifyCode, each with a callback built on this
 * activity. startAliAuth runs a BindAliAuthRunnable on a new thread, and saveAlipayAuthInfo posts
 * an open id and auth code to saveAlipayAuthInfo. Button states are recomputed on every edit of
 * the code field, combining the phone, the typed code and the canSendCode countdown flag.
 */
package com.mia.miababy.module.account.bind;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.AliAccountDTO;
import com.mia.miababy.dto.AliAccountParamDTO;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.KeyboardUtil;

public class BindAliAccountActivity extends BaseActivity implements TextWatcher, View.OnClickListener{

    /** 布局 */
    private View contentLayout;
    private TextView bindContentTextView;
    private MYDeleteEditText verifyCodeEdit ;                       //验证码
    TextView verifyCodeButton ;                                     //获取验证码
    private View submitButton;                                      //提交按钮
    /** 布局 */

    @SuppressLint("HandlerLeak")
    Handler handler = new BindAliCodeHandler(this);
    /**
     * A single timer instance, created on the first countdown and reused after that.
     */
    BindAliCodeCountDownTimer countDownTimer;
    /**
     * Cleared when a countdown starts; while it is false, afterTextChanged keeps the code button
     * disabled.
     */
    boolean canSendCode = true;//可不可以发送验证码

    /**
     * The logged-in user's cell_phone, or null when no one is logged in. Codes are only ever
     * requested for this number.
     */
    String phone;

    final void cancelCountDown(){
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    // 开始验证码倒计时
    void startCountDown(){
        verifyCodeButton.setEnabled(false);
        // Any running countdown is cancelled first, so start() restarts from the beginning instead
        // of overlapping.
        cancelCountDown();
        if(countDownTimer == null){
            countDownTimer = new BindAliCodeCountDownTimer(this);
        }
        countDownTimer.start();
        canSendCode = false;
    }

    void startAliAuth(String authInfo){
        BindAliAuthRunnable runnable = new BindAliAuthRunnable(this, authInfo);
        // The runnable runs on its own thread, not the main thread.
        new Thread(runnable).start();
    }

    void saveAlipayAuthInfo(String openId, String authCode){
        BindAliSaveAuthCallback callback = new BindAliSaveAuthCallback(this);
        // The request is sent only when both values are non-empty; otherwise the call does nothing
        // and the callback goes unused.
        if(!TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(openId)){
            UserApi.requestWithHost("/account/saveAlipayAuthInfo", AliAccountDTO.class, callback,
                    new ApiParam("auth_code", authCode), new ApiParam("alipay_open_id", openId));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bind_ali_account_layout);
        phone = UserSessionApi.isLoggedIn() ?  UserSessionApi.getLoggedInUser().cell_phone : null;

        /** 获取布局 */
        mHeader = (CommonHeader)this.findViewById(R.id.commonHeader);
        contentLayout = this.findViewById(R.id.content_layout);
        bindContentTextView = (TextView)this.findViewById(R.id.bind_ali_content_textview);
        verifyCodeEdit = (MYDeleteEditText)this.findViewById(R.id.verification_code_edit_text);
        verifyCodeEdit.setLabeImage(R.drawable.account_modify_bind_mobile_verification_icon);
        verifyCodeEdit.setHideText(R.string.account_bind_modify_bind_mobile_verification_hint);
        verifyCodeEdit.setTextWatcher(true,false);
        verifyCodeEdit.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        // The four-character limit matches afterTextChanged, which enables submit only at exactly
        // four characters.
        verifyCodeEdit.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        verifyCodeButton = (TextView)this.findViewById(R.id.verification_code_button);
        submitButton = this.findViewById(R.id.submit_btn);
        /** 获取布局 */

        /** 添加事件 */
        contentLayout.setOnClickListener(this);
        mHeader.getLeftButton().setOnClickListener(this);
        verifyCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        /** 添加事件 */

        /** 添加监听事件 */
        verifyCodeEdit.getEditText().addTextChangedListener(this);
        /** 添加监听事件 */

        /** 获取并设置手机号码，默认添加用户登陆的手机号码 */
        if(!TextUtils.isEmpty(phone)){
            verifyCodeButton.setEnabled(true);
            // This needs at least four characters. For an 11-digit number it is substring(7, 11),
            // the last four digits, which fill the content string and are colored with app_color.
            String substring = phone.substring(phone.length()-4,phone.length());//手机号后4位
            String contentStr = ResourceUtils.getString(R.string.account_bind_ali_content,substring);
            SpannableString contentString = new SpanBuilder(contentStr,substring).color(R.color.app_color).build();
            bindContentTextView.setText(contentString);
        }else{
            // Without a phone the code button stays disabled, and a single space fills the format
            // argument.
            verifyCodeButton.setEnabled(false);
            bindContentTextView.setText(getString(R.string.account_bind_ali_content," "));
        }
        /** 获取并设置手机号码，默认添加用户登陆的手机号码 */
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown so it does not keep ticking after the window is gone.
        this.cancelCountDown();
    }

    /** TextWatcher (verificationCode) */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The code button needs an 11-character phone and no running countdown. Submit needs the
        // same phone and exactly four code characters. Example: an 11-digit phone with code "123"
        // keeps submit disabled until a fourth character is typed.
        verifyCodeButton.setEnabled(phone != null && phone.length() == 11 && canSendCode);
        submitButton.setEnabled(phone != null && phone.length() == 11 && verifyCodeEdit.getContent().length() == 4);
    }
    /** TextWatcher (verificationCode) */

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_layout://(关闭软键盘)
                KeyboardUtil.hideKeyboard(this , v);
                break;
            case R.id.verification_code_button://(获取验证码)
                // Nothing is sent without a phone. Otherwise loading is shown and the phone goes
                // out as the mobile parameter.
                if(!TextUtils.isEmpty(phone)) {

                    BindAliSendCodeCallback callback = new BindAliSendCodeCallback(this);
                    this.showProgressLoading();

                    ApiParam params = new ApiParam("mobile",phone);
                    UserApi.requestWithHost("/account/getBindAlipayVerifyCode",
                                                BaseDTO.class,
                                                            callback,
                                                                        params);
                }
                break;
            case R.id.submit_btn://(提交并进行验证)
                String verifyCode = this.verifyCodeEdit.getContent();
                this.showProgressLoading();

                final BindAliVerifyCodeCallback callback = new BindAliVerifyCodeCallback(this);

                // Loading is already showing, but the check request is only sent when the code is
                // non-empty.
                if(!TextUtils.isEmpty(verifyCode)) {
                    ApiParam params = new ApiParam("verify_code",verifyCode);
                    UserApi.requestWithHost("/account/checkBindAlipayVerifyCode",
                                                AliAccountParamDTO.class,
                                                            callback,
                                                                        params);
                }
                break;
            case R.id.header_left_btn://(返回)
                this.finish();
                break;
        }
    }

}
