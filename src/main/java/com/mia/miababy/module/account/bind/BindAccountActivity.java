/*
 * Landing screen after a third-party login: it reads ThreeLoginParameters from the launching
 * intent and shows their nickname. The user can open the bind-new or bind-old screen with those
 * parameters, or skip, which calls UserApi.threeLogin with true and hands the result to a
 * BindAccountSkipCallback. onSkipLoginSuccess stores the session, broadcasts the login and
 * redirects using the saved launching intent. onResume closes this screen whenever a session
 * already exists.
 */
package com.mia.miababy.module.account.bind;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.ThreeLoginParameters;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.module.account.LoginSuccessReceiver;

/**
 * 绑定界面
 */
public class BindAccountActivity extends BaseActivity implements View.OnClickListener {
	TextView skipView;
	/**
	 * 绑定新账号
	 */
	private Button newAccountButton;
	/**
	 * 绑定老账号
	 */
	private Button oldAccountButton;
	private TextView nicknameView ;
	private ThreeLoginParameters loginParameters;
	Intent intent;

	// 跳过绑定登录成功后，保存用户并回到原来的页面
	void onSkipLoginSuccess(MYUser user) {
		// The session is stored before the broadcast and the redirect, so both already see a
		// logged-in user.
		UserSessionApi.login(user);
		LoginSuccessReceiver.sendLoginSuccessBroadcast(this, "Skip bind account");
		ActivityNavigator.redirectAfterLogin(this, intent);
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		mHeader.getTitleTextView().setText(R.string.account_bind);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_bindNewaccount:
			ActivityNavigator.openBindNewAccount(this, loginParameters);
			break;
		case R.id.btn_bindOldaccount:
			ActivityNavigator.openBindOldAccount(this, loginParameters, null);
			break;
		case R.id.Skip:
			// Disabled before the request and never re-enabled here, so repeat taps cannot start a
			// second threeLogin call.
			skipView.setEnabled(false);
			UserApi.threeLogin(true, loginParameters, new BindAccountSkipCallback(this));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindaccount);
		initTitleBar();
		intent = getIntent();
		// The extra must be present, because the next lines read nickName from it and every button
		// passes it on.
		loginParameters = (ThreeLoginParameters) getIntent().getSerializableExtra(
				"ThreeLoginParameters");
		nicknameView = (TextView) findViewById(R.id.mNickname);
		nicknameView.setText(loginParameters.nickName);
		newAccountButton = (Button) findViewById(R.id.btn_bindNewaccount);
		newAccountButton.setOnClickListener(this);
		oldAccountButton = (Button) findViewById(R.id.btn_bindOldaccount);
		oldAccountButton.setOnClickListener(this);
		skipView = (TextView) findViewById(R.id.Skip);
		skipView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		skipView.setOnClickListener(this);
		// The skip link starts hidden; its text is underlined ready for when it is shown.
		skipView.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning from a bind screen that logged the user in also closes this screen.
		if (UserSessionApi.isLoggedIn()) this.finish();
	}

}
