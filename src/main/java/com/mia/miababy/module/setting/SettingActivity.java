/*
 * Account and app settings screen. onCreate finds each row, sets its label and value, and routes
 * every click to the single onClick switch on view id, which opens the matching screen, clears
 * caches or starts the logout confirmation. onResume requests the user detail and whether a
 * password is set, each through its own callback object. The package-visible fields user and
 * hasPassword and the static helpers refreshUserInfo, logout and resetLogoutState take the
 * activity as a parameter, so code outside the class can update it. clearSessionData is the local
 * half of logging out and needs no activity.
 */
package com.mia.miababy.module.setting;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.utils.AppInfo;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.api.AccountApi;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.preferences.OnlineConfigPrefs;
import com.mia.miababy.preferences.SinaTokenPrefs;
import com.mia.miababy.preferences.UserPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserHadSetPwdResultDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.developer.EasterEggTouchListener;
import com.mia.miababy.module.live.view.LiveFloatWindow;
import com.mia.miababy.module.shopping.cart.CartDialogs;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DataCache;
import com.mia.miababy.utils.PlusRefreshEvent;
import com.mia.miababy.utils.push.PushManager;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * Built once at class load from the current URL scheme.
	 */
	public static String helpUrl = AppUtils.getUrlScheme() + "m.shopapp.example/help/service";

	private CommonHeader header;
	private RelativeLayout modifyUserInfoLayout;
	RoundedImageView userIcon; //userIcon头像
	MYTextViewUserCenter modifyPasswordItem;//图片、文字、右侧箭头
	View modifyPasswordLine;
	MYTextViewUserCenter bindMobileItem;
	MYTextViewUserCenter bindAliItem;
	private View bindAliLine;
	MYTextViewUserCenter verifiedItem;
	private ToggleButton switchButton;
	private MYTextViewUserCenter aboutItem;
	private MYTextViewUserCenter appraiseItem;
	private MYTextViewUserCenter miyaServiceItem;
	private MYTextViewUserCenter versionItem;
	private MYTextViewUserCenter recommendAppItem;
	private MYTextViewUserCenter addressItem;
	private MYTextViewUserCenter clearCacheItem;
	private Button logoutButton;

	MYUser user;
	/**
	 * 1 means the account already has a password; onClick passes hasPassword == 1 to the
	 * modify-password screen.
	 */
	int hasPassword;
	/**
	 * Set while a logout request runs, so that repeated taps send only one request.
	 */
	boolean logoutInProgress;

	/**
	 * Wipes locally held session state: caches, third-party tokens, the stored user, the server
	 * session, notifications, the news count and the live float window. It then notifies EventBus
	 * subscribers with a PlusRefreshEvent.
	 */
	public static void clearSessionData() {
		DataCache.clearCaches();
		SinaTokenPrefs.clearAll();
		UserPrefs.clearUser();
		UserSessionApi.logout();
		PushManager.clearNotifications();
        NewsApi.clearNewsCount();
        LiveFloatWindow.close();
        // A Handler on the main Looper runs IMLogoutRunnable on the UI thread 3 seconds later,
        // whichever thread called this method.
        new Handler(Looper.getMainLooper()).postDelayed(new IMLogoutRunnable(), 3000L);
        EventBus.getDefault().post(new PlusRefreshEvent());
	}

	/**
	 * Copies the current user into the rows; with a null user, only the password row (shown) and
	 * the Alipay row (bind prompt) change.
	 */
	static void refreshUserInfo(SettingActivity activity) {
		if (activity.user != null) {
			ImageHelper.displayImage(activity.user.icon, activity.userIcon);
		}
		// 第三方平台登录的用户不显示修改密码
		if (activity.user != null && activity.user.login_platform != null && !activity.user.login_platform.equals("miya")) {
			activity.modifyPasswordItem.setVisibility(View.GONE);
			activity.modifyPasswordLine.setVisibility(View.GONE);
		} else {
			activity.modifyPasswordItem.setVisibility(View.VISIBLE);
			activity.modifyPasswordLine.setVisibility(View.VISIBLE);
		}
		// The bound-mobile text is set only for a verified user with a number; otherwise the row
		// keeps its previous value.
		if (activity.user != null && activity.user.isCellVerified() && activity.user.cell_phone != null) {
			activity.bindMobileItem.setMvalue(activity.getString(R.string.yibind, activity.user.cell_phone));
		}
		if (activity.user != null && !TextUtils.isEmpty(activity.user.alipay_account)) {
			activity.bindAliItem.setMvalue(activity.user.alipay_account);
		} else {
			activity.bindAliItem.setMvalue(activity.getString(R.string.ali_account_go_bind));
		}
		if (activity.user != null) {
			// Shows the not-certified label only when is_id_verified is 0; any other value, or
			// null, gives an empty string.
			activity.verifiedItem.setMvalue(activity.user.is_id_verified != null && activity.user.is_id_verified.intValue() == 0
					? activity.getString(R.string.weicertify) : "");
		}
	}

	static void logout(SettingActivity activity) {
		// Further taps while logoutInProgress is true are ignored.
		if (!activity.logoutInProgress) {
			activity.logoutInProgress = true;
			MYProgressDialog dialog = new MYProgressDialog(activity);
			dialog.setMessage(R.string.setting_logout_loading);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			// The dialog is handed to LogoutCallback along with the activity; back and outside
			// touches cannot cancel it, so it stays until code dismisses it.
			UserProfileApi.sendRequest("/account/logout/", BaseDTO.class, new LogoutCallback(activity, dialog));
		}
	}

	static boolean resetLogoutState(SettingActivity activity) {
		activity.logoutInProgress = false;
		// Always returns false after clearing the guard.
		return false;
	}

	@Override
	public void initTitleBar() {
		this.header.getTitleTextView().setText(R.string.setting);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Writes every toggle change straight to the preferences.
		GenericPrefs.setSoundEffectSwitch(isChecked);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.Modify_userinfo:
				ActivityNavigator.openModifyPersonInfo(this);
				break;
			case R.id.settingUsericon:
				ActivityNavigator.openModifyPersonInfo(this);
				break;
			case R.id.address:
				ActivityNavigator.toAddressList(this);
				break;
			case R.id.clear_cache:
				final MYProgressDialog progressDialog = new MYProgressDialog(this, true);
				progressDialog.setCancelable(false);
				progressDialog.setMessage(getString(R.string.cache_clearing));
				progressDialog.show();

				// Deletion runs synchronously on the UI thread; the external cache is touched only
				// while external storage is mounted.
				StorageUtils.deleteRecursively(this.getCacheDir());
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					StorageUtils.deleteRecursively(this.getExternalCacheDir());
				}
				// The dialog is dismissed 200 ms later through the row's view queue, while the
				// success toast shows at once.
				clearCacheItem.postDelayed(new ProgressDialogDismisser(this, progressDialog), 200);
				AppUtils.showToastRes(R.string.clear_cache_success);
				break;
			case R.id.bindMobile:
				// A verified user sees the bound number; anyone else, including a null user, goes
				// to the binding screen with a result expected.
				if (user != null && user.isCellVerified()) {
					ActivityNavigator.toBoundMobile(this, user.cell_phone);
				} else {
					ActivityNavigator.openBindMobileForResult(this);
				}
				break;
			case R.id.miya_service:
				ActivityNavigator.openWebView(this, helpUrl, getString(R.string.service));
				break;
			case R.id.modifyPassword:
				ActivityNavigator.toModifyPassword(this, hasPassword == 1);
				break;
			case R.id.recommend_app:
				ActivityNavigator.toRecommendAppList(this);
				break;
			case R.id.version_info:
				ActivityNavigator.toVersionUpdate(this);
				break;
			case R.id.about:
				ActivityNavigator.openWebView(this, "https://m.shopapp.example/help/cate_list?cate_id=729", getString(R.string.about));
				break;
			case R.id.appraise:
				ActivityNavigator.openMarketDetails(this);
				break;
			case R.id.btn_loginOut:
				MYAlertDialog logoutDialog = new MYAlertDialog(this, R.string.exit);
				logoutDialog.setMessage(R.string.queexit);
				logoutDialog.setNegativeButton(getString(R.string.cancel), null);
				logoutDialog.setPositiveButton(getString(R.string.confirm), new LogoutConfirmListener(this));
				logoutDialog.show();
				break;
			case R.id.Verified:
				ActivityNavigator.toIdVerify(this);
				break;
			case R.id.bindAliAccount:
				// Alipay binding needs a phone number first; without a user or a number, a message
				// dialog explains this instead.
				if (user == null || TextUtils.isEmpty(user.cell_phone)) {
					CartDialogs.showMessageDialog(this, getString(R.string.account_bind_no_cellphone_toast), false, new DialogDismissListener(this));
				} else {
					if (user != null && !TextUtils.isEmpty(user.alipay_account)) {
						ActivityNavigator.toAlipayAccount(this, user.alipay_account);
					} else {
						ActivityNavigator.openBindAliAccount(this);
					}
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_setting);
		this.header = (CommonHeader) this.findViewById(R.id.commonHeader);

		this.modifyUserInfoLayout = (RelativeLayout) findViewById(R.id.Modify_userinfo);
		this.userIcon = (RoundedImageView) this.findViewById(R.id.settingUsericon);
		this.modifyPasswordItem = (MYTextViewUserCenter) this.findViewById(R.id.modifyPassword);
		modifyPasswordLine = findViewById(R.id.modifypassword_line);
		// Starts disabled; a disabled view does not perform clicks, so this row ignores taps until
		// it is enabled.
		this.modifyPasswordItem.setEnabled(false);
		this.bindMobileItem = (MYTextViewUserCenter) this.findViewById(R.id.bindMobile);
		this.bindAliItem = (MYTextViewUserCenter) this.findViewById(R.id.bindAliAccount);
		this.bindAliLine = findViewById(R.id.bindAliAccount_line);

		// The row and its divider both follow the online config flag.
		this.bindAliItem.setVisibility(OnlineConfigPrefs.getOnlineConfig().showBindAliPay() ? View.VISIBLE : View.GONE);
		this.bindAliLine.setVisibility(OnlineConfigPrefs.getOnlineConfig().showBindAliPay() ? View.VISIBLE : View.GONE);

		this.switchButton = (ToggleButton) this.findViewById(R.id.switchBtn);
		// The listener is attached before the initial setChecked, so restoring true fires
		// onCheckedChanged and writes the same value back.
		this.switchButton.setOnCheckedChangeListener(this);
		if (GenericPrefs.isSoundEffectSwitch()) {
			this.switchButton.setChecked(true);
		} else {
			this.switchButton.setChecked(false);
		}

		this.aboutItem = (MYTextViewUserCenter) this.findViewById(R.id.about);
		this.appraiseItem = (MYTextViewUserCenter) this.findViewById(R.id.appraise);
		this.miyaServiceItem = (MYTextViewUserCenter) this.findViewById(R.id.miya_service);
		this.versionItem = (MYTextViewUserCenter) this.findViewById(R.id.version_info);
		this.recommendAppItem = (MYTextViewUserCenter) this.findViewById(R.id.recommend_app);
		this.addressItem = (MYTextViewUserCenter) this.findViewById(R.id.address);
		this.verifiedItem = (MYTextViewUserCenter) this.findViewById(R.id.Verified);
		this.clearCacheItem = (MYTextViewUserCenter) this.findViewById(R.id.clear_cache);
		this.logoutButton = (Button) this.findViewById(R.id.btn_loginOut);

		this.header.setOnTouchListener(new EasterEggTouchListener());
		this.bindMobileItem.setLaberName(getString(R.string.bind_mobile));
		this.bindAliItem.setLaberName(getString(R.string.ali_account_bind));
		this.aboutItem.setLaberName(R.string.about);
		this.appraiseItem.setLaberName(R.string.appraise);
		this.miyaServiceItem.setLaberName(R.string.service);
		this.versionItem.setLaberName(R.string.version);
		String versionName = AppInfo.getVersionName();
		// Shows V plus the version name, so 3.2.1 gives V3.2.1; an empty name sets null.
		this.versionItem.setMvalue(TextUtils.isEmpty(versionName) ? null : "V" + versionName);
		this.recommendAppItem.setLaberName(R.string.recommended_products);
		this.addressItem.setLaberName(R.string.addresslist_title);
		this.verifiedItem.setLaberName(R.string.certify);
		this.clearCacheItem.setLaberName(R.string.clear_cache);
		// The cache row gets no left icon and no arrow.
		this.clearCacheItem.clearDrawables();

		this.initTitleBar();

		this.userIcon.setOnClickListener(this);
		this.modifyUserInfoLayout.setOnClickListener(this);
		this.modifyPasswordItem.setOnClickListener(this);
		this.bindMobileItem.setOnClickListener(this);
		this.bindAliItem.setOnClickListener(this);
		this.aboutItem.setOnClickListener(this);
		this.appraiseItem.setOnClickListener(this);
		this.versionItem.setOnClickListener(this);
		this.logoutButton.setOnClickListener(this);
		this.miyaServiceItem.setOnClickListener(this);
		this.recommendAppItem.setOnClickListener(this);
		this.addressItem.setOnClickListener(this);
		this.verifiedItem.setOnClickListener(this);
		this.clearCacheItem.setOnClickListener(this);
		// Long presses on the cache row go to a separate listener; a short click still clears the
		// cache.
		this.clearCacheItem.setOnLongClickListener(new CacheClearLongClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
        // Runs on every resume, so values changed on other screens are fetched again.
        UserProfileApi.getUserDetail(new SettingUserInfoCallback(this));
		AccountApi.sendRequest("/account/havePassword/", UserHadSetPwdResultDto.class, new PasswordStatusCallback(this));
	}
}
