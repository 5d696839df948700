/*
 * Starts a version check when the update button is tapped. The button stays unclickable until
 * VersionCheckCallback.onStart makes it clickable again.
 */
package com.mia.miababy.module.setting;

import android.view.View;

import com.mia.miababy.api.AppApi;

final class VersionCheckClickListener implements View.OnClickListener {
	final VersionUpdateActivity activity;

	VersionCheckClickListener(VersionUpdateActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// 请求期间禁止重复点击
		this.activity.updateButton.setClickable(false);
		// 检查新版本
		AppApi.checkVersion(new VersionCheckCallback(this));
	}
}
