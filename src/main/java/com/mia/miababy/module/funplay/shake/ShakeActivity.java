/*
 * Runs the shake game screen: a sensor manager reports shakes, and while logged in each shake
 * starts a hand animation and either replays a kept status-2 result or requests a new one from the
 * server. Each result plays a sound and then pops up a result dialog; shaking stays disabled from
 * the shake until that dialog is dismissed or the request ends without a result. The screen also
 * shows a scrolling ticker of recent rewards, loaded once on create, and a share flow that fetches
 * share info before offering share targets. Login state decides which panels show, whether shaking
 * is allowed and how many rewards each ticker frame lists, and it is refreshed on create, on
 * resume and after login.
 */
package com.mia.miababy.module.funplay.shake;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.ShakeApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.api.WeiboShareApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.preferences.SinaTokenPrefs;
import com.mia.miababy.dto.ShakeRewards;
import com.mia.miababy.dto.ShareInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.model.ShakeResult;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.RatioImageView;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.ShakeSoundPlayer;

public class ShakeActivity extends BaseActivity implements View.OnClickListener, ShareRequestListener, ShakeListener, ShareDialog.OnShareClickListener {

	CommonHeader header;
	private RatioImageView bgImage;
	View handView;
	private View loggedInView;
	private View unloginView;
	private View loginButton;
	private View registerButton;
	ShakeRewardView rewardView;
	private View bottomView;
	private View bottomSpaceView;
	TextView maxCountText;

	/**
	 * Created in onCreate. Its enabled flag is turned off by onShake and turned back on by the
	 * dismiss listener or the callback's failure paths, so only one shake is handled at a time.
	 */
	ShakeSensorManager shakeSensor;
	/*a result with status 2 is kept and shown again on the next shake*/
	private ShakeResult pendingResult;

	/**
	 * Called with a fresh server result or with the kept one. Any status other than 2 clears the
	 * kept result, so a win or an empty draw is never replayed. The dialog appears only after the
	 * shake sound finishes.
	 */
	final void onShakeResult(ShakeResult result) {
		pendingResult = result.result.status == 2 ? result : null;
		ShakeSoundPlayer.playShakeSound(new ShakeResultPopupCallback(this, result));
	}

	private void updateLoginState() {
		boolean isLoggedIn = UserSessionApi.isLoggedIn();
		// The logged-in layout uses a taller header image, 720 by 818 instead of 720 by 628.
		int imageHeight = isLoggedIn ? 818 : 628;
		bgImage.setRatio(720.0,imageHeight);
		loggedInView.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
		unloginView.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
		bottomView.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
		bottomSpaceView.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
		// Logged-out users cannot shake, and this turns shaking back on whenever it runs while
		// logged in.
		shakeSensor.setShakeEnabled(isLoggedIn);
		// Sets 3 rewards per frame when logged in and maxLine otherwise, and restarts the ticker
		// from the first reward.
		rewardView.setLoginState(isLoggedIn);
	}

	@Override
	public final void requestShare() {
		// The loading indicator is closed again in ShareInfoCallback.onRequestFinish.
		showProgressLoading();
		ShakeApi.request("/shake/userShakeShare/", ShareInfo.class, new ShareInfoCallback(this));
	}

	@Override
	public final void onShake() {
		// Ignores shakes while logged out or while a previous shake is still being handled.
		if(!UserSessionApi.isLoggedIn() || !shakeSensor.isShakeEnabled()) {
			return;
		}
		// Swings the hand between 10 and -20 degrees about its centre, three cycles over 4
		// seconds.
		final RotateAnimation animation = new RotateAnimation(10, -20, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(4000L);
		animation.setInterpolator(new CycleInterpolator(3));
		handView.startAnimation(animation);
		// Disabled before the result is fetched; ShakeDismissListener or the callback's alert,
		// login and error paths turn it back on.
		shakeSensor.setShakeEnabled(false);
		// A kept status-2 result is shown again without a network request.
		if (pendingResult != null) {
			onShakeResult(pendingResult);
		} else {
			ShakeApi.request("/shake/index/", ShakeResult.class, new ShakeResultCallback(this));
		}
	}

	@Override
	public void initTitleBar() {
		header.getTitleTextView().setText(R.string.shake_title);
		header.getRightButton().setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.shake_login:
				EventBusProxy.setLoginTarget(this);
				ActivityNavigator.openLoginPage(this);
				break;
			case R.id.shake_register:
				EventBusProxy.setLoginTarget(this);
				ActivityNavigator.openRegisterPage(this);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shake);
		header = (CommonHeader) findViewById(R.id.commonHeader);
		bgImage = (RatioImageView) findViewById(R.id.shake_bg_top);
		handView = findViewById(R.id.shake_hand);
		loggedInView = findViewById(R.id.shake_logined);
		unloginView = findViewById(R.id.shake_unlogin);
		loginButton = findViewById(R.id.shake_login);
		registerButton = findViewById(R.id.shake_register);
		rewardView = (ShakeRewardView) findViewById(R.id.shake_rewards);
		bottomView = findViewById(R.id.shake_bottom_view);
		bottomSpaceView = findViewById(R.id.shake_bottom_space);
		maxCountText = (TextView) findViewById(R.id.shake_max_count);

		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		initTitleBar();
		shakeSensor = new ShakeSensorManager();
		shakeSensor.setShakeListener(this);

		int titleHeight = DensityUtil.getDimensionPixelSize(R.dimen.title_bar_height);
		int statusHeight = DensityUtil.getStatusBarHeight();
		int bgHeight = (int) (DensityUtil.getScreenWidth() / 720.0 * 628.0);
		// Estimates how many 30dp reward lines fit below the header image, using the logged-out
		// 720:628 ratio. For example, a 720x1280 screen with a 50px status bar, a 90px title bar,
		// 25dp = 50px and 30dp = 60px gives (1280-50-90-628-50)/60 = 7 lines.
		int maxLine = (DensityUtil.getScreenHeight() - statusHeight - titleHeight - bgHeight - DensityUtil.dpToPx(25)) / DensityUtil.dpToPx(30);
		// setMaxLine raises values below 5 to 5 and builds the row views, so it must run before
		// updateLoginState and the rewards request fill them.
		rewardView.setMaxLine(maxLine);

		updateLoginState();
		// ShakeRewardsCallback hands the list to rewardView and shows the limit tip.
		ShakeApi.request("/shake/shakeSuccessList/", ShakeRewards.class, new ShakeRewardsCallback(this));
	}

	/**
	 * Refreshes the login-dependent panels, the shake gate and the ticker's frame size once the
	 * user has logged in.
	 */
	public void onEventLogin() {
		updateLoginState();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the ticker timer and the sensor while paused; onResume brings both back, the
		// ticker through updateLoginState.
		rewardView.stopScrolling();
		shakeSensor.unregister();
	}

	@Override
	protected void onResume() {
		super.onResume();
		shakeSensor.register(this);
		updateLoginState();
	}

	@Override
	public void onShareToMomentsClick() {
        WeixinShareUtils.shareInfo(shareInfo, true);
	}

	@Override
	public void onShareToQQClick() {
        QqShareHelper.shareMiaToQzone(this, shareInfo);
	}

	@Override
	public void onShareToWechatClick() {
        WeixinShareUtils.shareInfo(shareInfo, false);
	}

	/**
	 * Set by ShareInfoCallback before the share dialog opens; it is null until a share request
	 * succeeds.
	 */
	MYShareInfo shareInfo;

	@Override
	public void onShareToWeiboClick() {
		// With a valid stored token it shares at once. Otherwise scrolling pauses while
		// authorization runs, and WeiboShareCallback restarts it on success, cancel or failure.
		if (SinaTokenPrefs.isTokenValid()) {
			WeiboShareApi.shareInfo(this, shareInfo);
		} else {
			rewardView.stopScrolling();
			WeiboShareApi.weiboAuthorize(this, new WeiboShareCallback(this));
		}
	}
}
