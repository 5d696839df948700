package com.mia.commons.utils;

import com.mia.commons.ui.DeviceInfo;

/**
 * The app and device information under the name some callers use.
 */
public final class AppInfo extends DeviceInfo {
}
