/*
 * Reports device and app identity and network state through App.getContext(). IMEI and MAC address
 * are read from DeviceStore first and queried from the system only when the stored value is empty;
 * a non-empty result is then stored for later calls. Version name and code are cached in static
 * fields under the class lock. The IMEI, MAC, Android id and network checks catch exceptions and
 * fall back to "" or false.
 */
package com.mia.commons.ui;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mia.commons.App;

/**
 * 设备信息
 */
public class DeviceInfo {

	/**
	 * 上一次检测到的 VersionName
	 */
	private static String versionName;

	/**
	 * 上一次检测到的 VersionCode
	 */
	private static int versionCode;

	/**
	 * 得到 IMEI
	 * @return 如果设备有 imei 则返回 imei 号码, 否则返回"".
	 */
	public static String getImei(){
		// The stored value wins. The TelephonyManager is asked only when nothing non-empty was
		// stored, and only a non-empty answer is written back.
		String imei = DeviceStore.getImei();

		try {
			if (TextUtils.isEmpty(imei)) {
				TelephonyManager manager = (TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE);
				imei = manager.getDeviceId();
				if (!TextUtils.isEmpty(imei)) {
					DeviceStore.setImei(imei);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		// A failure leaves imei as the stored value or null, and null becomes "".
		return imei == null ? "": imei;
	}
	
	/**
	 * 拷贝字符串到系统剪切板.
	 * @param text 要 Copy 的字符串
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void copyToClipboard(String text){
		ClipboardManager manager = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		// Uses the content ClipboardManager's plain-text setter, which replaces whatever the
		// clipboard held.
		manager.setText(text);
	}
	
	/**
	 * Get MAC Address
	 * @return MAC 地址, 如果拿不到返回"", 这里不会抛异常
	 */
	public static String getMacAddress(){
		String macAddr;
		try {
			macAddr = DeviceStore.getMacAddress();
		
			if (TextUtils.isEmpty(macAddr)) {
				// Reads the current Wi-Fi connection's MAC. Any exception here, including a null
				// service, ends in the catch and yields "".
				macAddr = ((WifiManager) App.getContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();

				if(TextUtils.isEmpty(macAddr)){
					macAddr = "";
				}
				else{
					DeviceStore.setMacAddress(macAddr);
				}
			}
		
		} catch (Exception ex) {
			macAddr = "";
		}
		
		return macAddr;
	}
	
	/**
	 * 得到 Android Id
	 * @return Android Id, 出错时(注意没有抛出异常)返回"".
	 */
	public static String getAndroidId(){
		String androidId = "";
		// Any exception leaves the initial empty string.
		try {
			androidId = Settings.Secure.getString(
					App.getContext().getContentResolver(),
					Settings.Secure.ANDROID_ID
			);
		}catch (Exception e){
		}
		
		return androidId;
	}

	/**
	 * application 的版本号 (例: 2.1.0)
	 */
	public static synchronized String getVersionName(){
		String versionName = "";
		// The local variable shadows the static field, so the cache is reached through
		// DeviceInfo.versionName. It is filled only when package info was found.
		if (DeviceInfo.versionName != null) {
			versionName = DeviceInfo.versionName;
		} else {
			PackageInfo packageInfo = null;
			PackageManager manager = App.getContext().getPackageManager();
			try {
				packageInfo = manager.getPackageInfo(App.getContext().getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if (packageInfo != null) {
				versionName = packageInfo.versionName;
				DeviceInfo.versionName = versionName;
			}
		}
		return versionName;
	}

	/**
	 * Same as {@link #getVersionName()}.
	 */
	public static String getAppVersion() {
		return getVersionName();
	}

	public static synchronized int getVersionCode() {
		int versionCode = 0;
		// 0 doubles as "not cached", so an app whose version code is 0 queries PackageManager on
		// every call.
		if (DeviceInfo.versionCode != 0) {
			versionCode = DeviceInfo.versionCode;
		} else {
			PackageInfo packageInfo = null;
			PackageManager manager = App.getContext().getPackageManager();
			try {
				packageInfo = manager.getPackageInfo(App.getContext().getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if (packageInfo != null) {
				versionCode = packageInfo.versionCode;
				DeviceInfo.versionCode = versionCode;
			}
		}
		return versionCode;
	}

	/**
	 * 判断当前是否为 WIFI 网络
	 */
	public static boolean isWifi() {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) App
					.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			if (info != null) {
				// False when there is no active network, when it is not Wi-Fi, or when the lookup
				// throws.
				if (info.getType() == ConnectivityManager.TYPE_WIFI) {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * 判断当前是否为数据流量在联网
	 */
	public static boolean isMobile() {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) App
					.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			if (info != null) {
				if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * 当前是否联网
	 */
	public static boolean isNetworkConnected() {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) App
					.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			if (info != null) {
				// Connected means the active network reports isConnected; no active network counts
				// as offline.
				if (info.isConnected()) {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

}
