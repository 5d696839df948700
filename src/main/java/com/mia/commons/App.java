package com.mia.commons;

import android.content.Context;

/**
 * 持有应用的 Context, 供 commons 中的工具类使用
 */
public final class App {

	private static Context sContext;

	private App() {
	}

	/**
	 * 应用启动时调用一次(Application.onCreate), 只保存 Application 级的 Context
	 */
	public static void init(Context context) {
		Context appContext = context.getApplicationContext();
		sContext = appContext == null ? context : appContext;
	}

	/**
	 * Null until init() has run.
	 */
	public static Context getContext() {
		return sContext;
	}

	public static Context getInstance() {
		return sContext;
	}
}
