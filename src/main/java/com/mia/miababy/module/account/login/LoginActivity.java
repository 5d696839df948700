/*
 * Hosts a login page and a register page as two fragments in separate layouts, switched by a
 * segment control in the title bar. onCreate chooses the starting tab and a preset account from
 * the intent extra or from the deep-link query. It sets the static loginFrom from the deep-link
 * source or, failing that, from the intent extra. Closing without a session dispatches a
 * login-cancel event and clears the pending login target, and being logged in at create or resume
 * closes the page.
 */
package com.mia.miababy.module.account.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mia.analytics.core.PageTrack;
import com.mia.miababy.api.UserApi.RequestLoginFrom;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.account.register.RegisterFragment;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.SegmentView;
import com.mia.miababy.uiwidget.SegmentView.SegmentActionListener;
import com.mia.miababy.utils.EventBusProxy;

/**
 * 登陆界面
 */
@PageTrack
public class LoginActivity extends BaseActivity implements SegmentActionListener {
    /**
     * Only one of the two layouts is VISIBLE at a time; onLeftClick and onRightClick swap them
     * between GONE and VISIBLE.
     */
    private View loginLayout, registerLayout;
    private Uri deepLinkUri;

    /**
     * Preset account from the deep link. FillAccountRunnable sets it to an empty string once the
     * field is filled.
     */
    public String account;

    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private SegmentView segmentView;

    /**
     * 1 selects the login tab and 2 the register tab. The value comes from the "RESIGTER" extra
     * (default 1), or is forced to 2 by focus=reg in the deep link.
     */
    private int registerTab;
    private InputMethodManager inputMethodManager;

    /**
     * Static, so it outlives this activity and is overwritten on each onCreate. It is null when
     * there is no source parameter and no "loginFrom" extra.
     */
    public static RequestLoginFrom loginFrom;
    public static Class targetClass;

    @Override
    public void finish() {
        // The session is checked after super.finish(), so any close without a login reports a
        // cancel, including the back-key path.
        super.finish();
        if(!UserSessionApi.isLoggedIn()){
            EventBusProxy.dispatchLoginCancel();
        }
    }

    @Override
    protected boolean allowMultiTouch() {
        return true;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // The center container is emptied so the segment control is its only child; segmentView is
        // created here and used later in onCreate.
        this.mHeader.getCenterContainer().removeAllViews();
        this.mHeader.getLeftButton().setBackgroundResource(R.drawable.icon_login_close);
        this.segmentView = new SegmentView(this);
        this.segmentView.setLeftText(R.string.login);
        this.segmentView.setRightText(R.string.register);
        this.segmentView.setActionListener(this);
        this.mHeader.getCenterContainer().addView(this.segmentView);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the login fragment, which passes them to ThreeLoginView for the Weibo
        // helper.
        if (this.loginFragment!=null){
            this.loginFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // finish() does not end onCreate, so the fragments are still added and the rest of this
        // method still runs.
        if (UserSessionApi.isLoggedIn()){
            finish();
        }

        this.initTitleBar();
        loginLayout = findViewById(R.id.mLogin_Layout);
        registerLayout = findViewById(R.id.mRegister_Layout);

        loginFragment = new LoginFragment();
        registerFragment = new RegisterFragment();
        fragmentManager = getSupportFragmentManager();

        // Two separate transactions are used, the register fragment first and then the login
        // fragment, each into its own layout.
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.mRegister_Layout, registerFragment);
        transaction.commit();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.mLogin_Layout, loginFragment);
        transaction.commit();

        this.registerTab = getIntent().getIntExtra("RESIGTER", 1);
        String source = null;
        deepLinkUri = getIntent().getData();

        if(deepLinkUri != null){
            if("reg".equals(deepLinkUri.getQueryParameter("focus"))){
                registerTab = 2;
            }

            account = deepLinkUri.getQueryParameter("account");
            source = deepLinkUri.getQueryParameter("source");
        }

        // Example: source=checkout gives checkout, source=newer gives newer, and any other
        // non-empty value gives normal. Without a source the extra is used.
        if(!TextUtils.isEmpty(source)){
            if(RequestLoginFrom.newer.toString().equals(source)){
                loginFrom = RequestLoginFrom.newer;
            }else if(RequestLoginFrom.checkout.toString().equals(source)){
                loginFrom = RequestLoginFrom.checkout;
            }else{
                loginFrom = RequestLoginFrom.normal;
            }
        }else{
            loginFrom = (RequestLoginFrom)getIntent().getSerializableExtra("loginFrom");
        }

        // Only the fragment for the chosen tab receives the account, and the account is trimmed
        // before it is handed over.
        if (this.registerTab == 2) {
            this.segmentView.swichToRight();
            if (!TextUtils.isEmpty(this.account)) {
                this.registerFragment.setPhoneNumberDelayed(this.account.trim());
            }
        } else {
            this.segmentView.swichToLeft();
            if (!TextUtils.isEmpty(this.account)) {
                this.loginFragment.applyPresetAccount(this.account.trim());
            }
        }

        this.inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending login target is cleared only when the page goes away without a session.
        if(!UserSessionApi.isLoggedIn()){
            EventBusProxy.clearLoginTarget();
        }
    }

    @Override
    public void onLeftClick(){
        this.switchToLoginPage();
    }

    /**
     * Called from onLeftClick and public for other callers. Re-applying the account does nothing
     * once FillAccountRunnable has emptied it.
     */
    public final void switchToLoginPage() {
        this.segmentView.swichToLeft();
        this.registerLayout.setVisibility(View.GONE);
        this.loginLayout.setVisibility(View.VISIBLE);
        this.loginFragment.applyPresetAccount(account);

        // The soft keyboard is closed through the decor view's window token, whichever field held
        // focus.
        if (this.inputMethodManager != null) {
            this.inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets a cancelled result carrying the launching intent and finishes, and the key
        // still goes on to super.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            this.setResult(RESULT_CANCELED, this.getIntent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRightClick() {
        this.segmentView.swichToRight();

        loginLayout.setVisibility(View.GONE);
        registerLayout.setVisibility(View.VISIBLE);
        // The register fragment places its own phone focus after a delay, as the login side does.
        registerFragment.showPhoneFocusDelayed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Closes the page whenever a session exists on return to the foreground.
        if(UserSessionApi.isLoggedIn()){
            finish();
        }
    }
}
