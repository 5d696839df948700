/*
 * A row of WeChat, Weibo and QQ login buttons. WeChat starts an auth request and listens for the
 * "ACTION_WX_LOGIN_SUCEESS" local broadcast through WxLoginReceiver. Weibo and QQ go through
 * helpers that call ThreeLoginStateCallback for the authorization stage and ThirdPartyAuthListener
 * for the final token and user. requestThreeLogin sends a third-party login to the server, and
 * completeThreeLogin stores the session and opens the post-login screen. The receiver is
 * registered in the constructor and is released by unregisterWxReceiver, which LoginFragment calls
 * in onDestroy.
 */
package com.mia.miababy.module.account.login;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.api.QQLoginCallback;
import com.mia.miababy.api.QQLoginHelper;
import com.mia.miababy.api.ThirdPartyLoginCallback;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.api.WeiboLoginHelper;
import com.mia.miababy.api.WeixinLoginApi;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.ThreeLoginParameters;
import com.mia.miababy.module.account.LoginSuccessReceiver;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityNavigator;

public class ThreeLoginView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView weixinButton;

    private SimpleDraweeView weiboButton;

    private SimpleDraweeView qqButton;

    /**
     * Registered in the constructor; unregisterWxReceiver unregisters it and sets it to null.
     */
    private WxLoginReceiver wxLoginReceiver;

    private QQLoginCallback loginCallback;

    /**
     * The constructor's context, used for inflation and for registering the receiver.
     */
    private Context context;

    private LinearLayout topDescLine;

    /**
     * Created on the constructing thread; ThirdPartyAuthListener posts login outcomes through it.
     */
    Handler handler;

    /**
     * Shared by the Weibo and QQ paths as the receiver of the final token and user.
     */
    ThirdPartyLoginCallback authListener;

    public ThreeLoginView(Context context) {
        this(context, null);
    }

    public ThreeLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates the handler and both callbacks before inflating, then wires the buttons, hides QQ
     * and Weibo for a non-main package and registers the WeChat receiver.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ThreeLoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.handler = new Handler();
        this.loginCallback = new ThreeLoginStateCallback(this);
        this.authListener = new ThirdPartyAuthListener(this);

        this.context = context;
        this.setOrientation(VERTICAL);
        inflate(this.context, R.layout.three_login_view, this);
        this.topDescLine = (LinearLayout) findViewById(R.id.top_desc_line);

        this.weixinButton = (SimpleDraweeView) findViewById(R.id.weixin_login_button);
        this.weiboButton = (SimpleDraweeView) findViewById(R.id.weibo_login_button);
        this.qqButton = (SimpleDraweeView) findViewById(R.id.qq_login_button);

        this.weixinButton.setOnClickListener(this);
        this.weiboButton.setOnClickListener(this);
        this.qqButton.setOnClickListener(this);

        // When AppInitializer reports a non-main package, only WeChat stays visible; the QQ and
        // Weibo buttons and their spacers are hidden.
        boolean isNotMain = AppInitializer.isNotMainPackage();
        this.qqButton.setVisibility(isNotMain?GONE:VISIBLE);
        this.findViewById(R.id.qq_login_space).setVisibility(isNotMain?GONE:VISIBLE);
        this.weiboButton.setVisibility(isNotMain?GONE:VISIBLE);
        this.findViewById(R.id.weibo_login_space).setVisibility(isNotMain?GONE:VISIBLE);

        if(wxLoginReceiver != null) {
            LocalBroadcastManager.getInstance(this.context).unregisterReceiver(wxLoginReceiver);
            wxLoginReceiver = null;
        }

        wxLoginReceiver = new WxLoginReceiver(this);
        // The receiver is registered on the local broadcast manager of the view's context.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(wxLoginReceiver, new IntentFilter("ACTION_WX_LOGIN_SUCEESS"));
    }

    /**
     * Unlike LoginFragment.completeLogin, this does not record a latest login account.
     */
    static void completeThreeLogin(ThreeLoginView view, MYUser user) {
        UserSessionApi.login(user);
        LoginSuccessReceiver.sendLoginSuccessBroadcast(view.getContext(), "Third part login");
        ActivityNavigator.openLoginSuccessDefault(view.getContext());
    }

    static void requestThreeLogin(ThreeLoginView view, ThreeLoginParameters parameters) {
        // The result arrives in ThreeLoginCallback, which also receives the same
        // parameters.
        UserApi.threeLogin(false, parameters, new ThreeLoginCallback(view, parameters));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        case R.id.weixin_login_button:
            // The WeChat API is initialised again on every tap, before the auth request is sent.
            WeixinLoginApi.initApi();
            WeixinLoginApi.sendAuthRequest();
            break;
        case R.id.weibo_login_button:
            // The Weibo SSO handler is set up on every tap, and its activity result must reach
            // handleActivityResult; LoginActivity routes it there through LoginFragment.
            WeiboLoginHelper.initSsoHandler((BaseActivity) this.getContext());
            WeiboLoginHelper.loginWithWeibo((BaseActivity) this.getContext(), this.loginCallback, authListener);
            break;
        case R.id.qq_login_button:
            // The context must be a BaseActivity for both the Weibo and QQ paths.
            QQLoginHelper.loginWithQQ((BaseActivity) this.getContext(), this.loginCallback, authListener);
            break;
        }
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        WeiboLoginHelper.onActivityResult(requestCode, resultCode, data);
    }

    public final void hideTopDescLine() {
        this.topDescLine.setVisibility(View.GONE);
    }

    public final void unregisterWxReceiver() {
        // Uses getContext(), which is the same context the constructor registered with.
        LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(wxLoginReceiver);
        wxLoginReceiver = null;
    }

}
