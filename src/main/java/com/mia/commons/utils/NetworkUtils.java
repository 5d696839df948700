/*
 * Static network-state checks forwarding to DeviceInfo; isNetworkAvailable and isNetworkConnected
 * are the same call under two names.
 */
package com.mia.commons.utils;

import com.mia.commons.ui.DeviceInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

	public static boolean isNetworkAvailable() {
		return DeviceInfo.isNetworkConnected();
	}

	public static boolean isNetworkConnected() {
		return DeviceInfo.isNetworkConnected();
	}

	/**
	 * 是否在用数据流量联网
	 */
	public static boolean isMobileNetwork() {
		return DeviceInfo.isMobile();
	}
}
