/*
 * Two static entry points that both pass the text to DeviceInfo.copyToClipboard unchanged.
 */
package com.mia.commons.utils;

import com.mia.commons.ui.DeviceInfo;

/**
 * 剪贴板
 */
public final class ClipboardUtils {

	public static void copy(String text) {
		DeviceInfo.copyToClipboard(text);
	}

	public static void copyText(String text) {
		DeviceInfo.copyToClipboard(text);
	}
}
