/*
 * Holds remote switches read from the server. The int flags are turned into booleans, and each
 * switch counts as on only when its value is 1.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYOnlineConfig extends MYData {

	// 云端开关
	public int useHttps = 1;
	public long activationTime;
	public long limitFlowTime;

	@SerializedName("is_show_bind_alipay")
	public int isShowBindAlipay;

	public boolean useHttps() {
		return useHttps == 1;
	}

	public boolean showBindAliPay() {return isShowBindAlipay == 1;}
}
