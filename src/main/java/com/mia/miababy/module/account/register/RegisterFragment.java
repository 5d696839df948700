/*
 * First registration step: takes an 11-digit mobile number and requests a verification code for
 * it. initViews binds the phone input, the service-terms text, the next button and the third-party
 * login view. afterTextChanged styles the next button by input length, and onClick validates the
 * number, saves it as the login name and calls UserApi.sendVerifyCode with a PhoneCheckCallback.
 * phoneInput, phoneEditText, nextButton and activity are package-private because
 * PhoneCheckCallback and PhoneFocusRunnable use them directly.
 */
package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.miababy.api.UserApi;
import com.mia.miababy.preferences.UserPrefs;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.account.login.LoginActivity;
import com.mia.miababy.module.account.login.ThreeLoginView;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.setting.SettingActivity;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

public class RegisterFragment extends BaseFragment implements TextWatcher, View.OnClickListener {
    private View registerRootView;
    MYDeleteEditText phoneInput;
    EditText phoneEditText;
    Button nextButton;
    private TextView serviceText;
    /**
     * Set from getActivity in initViews. PhoneCheckCallback shows its dialogs on it and casts it
     * to BaseActivity to dismiss loading, so the host has to be a BaseActivity.
     */
    Activity activity;
    private ThreeLoginView threeLoginView;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public final void initViews(View rootView) {
        this.activity = this.getActivity();
        this.registerRootView = rootView.findViewById(R.id.register_fragment);
        // A tap on the root view hides the soft keyboard in onClick.
        this.registerRootView.setOnClickListener(this);

        phoneInput = (MYDeleteEditText) rootView.findViewById(R.id.reg_number);
        phoneInput.setLabeImage(R.drawable.login_mobile_icon);
        phoneInput.setHideText(R.string.mobile_text);
        phoneEditText = phoneInput.getEditText();
        phoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEditText.addTextChangedListener(this);
        phoneEditText.setFocusable(true);
        phoneEditText.setFocusableInTouchMode(true);
        // The field takes focus right away; showPhoneFocusDelayed can request focus again later.
        phoneEditText.requestFocus();

        phoneInput.setTextWatcher(true, false);
        this.serviceText = (TextView) rootView.findViewById(R.id.fuwu_text);
        this.serviceText.setOnClickListener(this);
        nextButton = (Button) rootView.findViewById(R.id.reg_next);
        nextButton.setOnClickListener(this);

        SpannableString serviceContent = new SpannableString(getString(R.string.fuwu));
        // Applies the SpannText style to characters 0 to 8 of the fuwu string, so that string must
        // be at least 8 characters long or setSpan throws.
        serviceContent.setSpan(new TextAppearanceSpan(activity, R.style.SpannText), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.serviceText.append(serviceContent);

        threeLoginView = (ThreeLoginView)rootView.findViewById(R.id.three_login_view);
        threeLoginView.hideTopDescLine();

        final ImageView imageView = (ImageView) rootView.findViewById(R.id.account_new_user_tip_image);
        // The tip image is shown only when LoginActivity.loginFrom equals RequestLoginFrom.newer.
        imageView.setVisibility(LoginActivity.loginFrom == UserApi.RequestLoginFrom.newer ? View.VISIBLE : View.GONE);
    }

    /**
     * Posts a FillPhoneRunnable 200 ms later. A null or empty number posts nothing.
     */
    public final void setPhoneNumberDelayed(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            new Handler().postDelayed(new FillPhoneRunnable(this, phoneNumber), 200);
        }
    }

    /**
     * Exactly 11 characters gives next its active look and makes it clickable. Other lengths
     * change only the background, so onClick checks the length again.
     */
    public void afterTextChanged(Editable s) {
        if (phoneInput.getContent().length() == 11) {
            nextButton.setClickable(true);
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.login_next_btn);
        } else {
            nextButton.setBackgroundResource(R.drawable.login_btn_no_press);
        }
    }

    @Override
    public final void initData() {
    }

    public void beforeTextChanged(CharSequence s, int start, int after,
                                  int before) {
    }

    @Override
    public final void lazyLoad() {

    }

    /**
     * Posts a PhoneFocusRunnable 300 ms later through a Handler bound to the calling thread's
     * looper.
     */
    public final void showPhoneFocusDelayed() {
        if (this instanceof RegisterFragment) {
            new Handler().postDelayed(new PhoneFocusRunnable(this), 300);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to ThreeLoginView so it can finish third-party logins.
        ThreeLoginView.handleActivityResult(requestCode, resultCode, data);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reg_next: {
                String mobileNumber = phoneInput.getContent();
                // Non-empty wrong lengths are checked before empty input. For example, "138001" (6
                // digits) shows the format tip and "" shows the empty tip.
                if (mobileNumber.length() != 11 && mobileNumber.length() > 0) {
                    AppUtils.showToastRes(R.string.mobile_format_error_tip);
                    return;
                }
                if (mobileNumber.length() == 0) {
                    AppUtils.showToastRes(R.string.mobile_format_error_empty);
                    return;
                }
                // The number is saved as the login name before the request is sent, whatever the
                // server replies.
                UserPrefs.setLoginName(this.phoneInput.getContent());

                String phone = phoneInput.getContent();
                // Blocks repeat taps; PhoneCheckCallback.onStart makes next clickable again and
                // dismisses the loading indicator shown here.
                nextButton.setClickable(false);
                ((BaseActivity)this.activity).showProgressLoading(getString(R.string.loading_phone_check));
                UserApi.sendVerifyCode(phone, new PhoneCheckCallback(this));
                break;
            }
            case R.id.fuwu_text: {
                ActivityNavigator.openWebView(this.getActivity(), SettingActivity.helpUrl, this.getString(R.string.service));
                break;
            }
            case R.id.register_fragment: {
                InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            }
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // threeLoginView is null if initViews never ran; otherwise its Wx receiver is unregistered
        // here.
        if (this.threeLoginView != null) {
            this.threeLoginView.unregisterWxReceiver();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hides the clear button each time the fragment starts; PhoneFocusRunnable shows it again
        // when the field has text.
        this.phoneInput.getBtn_clear().setVisibility(View.GONE);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
