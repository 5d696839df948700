package com.mia.miababy.application;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.App;
import com.mia.commons.widget.ptr.PullToRefresh;
import com.mia.commons.widget.ptr.PullToRefreshHeaderBase;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ChannelUtils;
import com.mia.miababy.utils.chat.ChatManager;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

/**
 * The Application: starts the commons context, the image pipeline, the emoji set, the page/event
 * tracker, the pull-to-refresh header and the customer-service chat at launch, and holds the
 * application context and the WeChat API object for the rest of the app.
 */
public class AppInitializer extends Application {

	private static AppInitializer sApplication;
	private static IWXAPI sWxApi;

	@Override
	public void onCreate() {
		super.onCreate();
		sApplication = this;
		App.init(this);
		Fresco.initialize(this);
		EmojiManager.install(new GoogleEmojiProvider());
		AnalyticsTracker.init(this, "YOUR_ANALYTICS_APP_KEY");
		AnalyticsTracker.setChannel(ChannelUtils.getChannelCached(this, true));
		PullToRefresh.init(new PullToRefresh.HeaderGenerator() {
			@Override
			public PullToRefreshHeaderBase makeHeader(Context context) {
				return new PullToRefreshHeader(context);
			}
		});
		ChatManager.initialize();
	}

	public static AppInitializer getApplication() {
		return sApplication;
	}

	public static Context getContext() {
		return sApplication;
	}

	/**
	 * 微信API，按包名对应的AppId注册
	 */
	public static synchronized IWXAPI getWxApi() {
		if (sWxApi == null) {
			String appId = AppUtils.getWeChatAppId();
			sWxApi = WXAPIFactory.createWXAPI(sApplication, appId, true);
			sWxApi.registerApp(appId);
		}
		return sWxApi;
	}

	public static IWXAPI getIwxapi() {
		return getWxApi();
	}

	/**
	 * Leak watching is a debugging aid: this build watches nothing.
	 */
	public static RefWatcher getRefWatcher() {
		return RefWatcher.DISABLED;
	}

	/**
	 * The main package is com.mia.miababy; this build (com.mia.miababy.exp) is another one.
	 */
	public static boolean isNotMainPackage() {
		return !"com.mia.miababy".equals(sApplication.getPackageName());
	}
}
