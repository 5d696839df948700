/*
 * Picks high live-stream push quality exactly when DeviceInfo.isWifi() is true.
 */
package com.mia.commons.utils;

import com.mia.commons.ui.DeviceInfo;

/**
 * 直播推流的画质选择
 */
public final class QualityChecker {

	/**
	 * WIFI 下用高画质
	 */
	public static boolean isHighQuality() {
		return DeviceInfo.isWifi();
	}
}
