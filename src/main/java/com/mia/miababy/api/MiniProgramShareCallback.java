/*
 * Bridges a store image load to a mini-program share. It keeps the title, path, web URL and
 * userName it was built with. On success it forwards them with the loaded bitmap to
 * WeixinShareUtils.shareMiniProgram, and on failure it shows a download-failed toast.
 */
package com.mia.miababy.api;

import android.graphics.Bitmap;

import com.mia.miababy.module.shop.store.StoreImageCallback;
import com.mia.miababy.utils.AppUtils;

final class MiniProgramShareCallback implements StoreImageCallback {
	final String title;
	final String path;
	final String webUrl;
	final String userName;

	MiniProgramShareCallback(String title, String path, String webUrl, String userName) {
		this.title = title;
		this.path = path;
		this.webUrl = webUrl;
		this.userName = userName;
	}

	@Override
	public final void onFailure() {
		AppUtils.showToast("图片下载失败，请稍后重试");
	}

	@Override
	public final void onSuccess(Bitmap bitmap) {
		WeixinShareUtils.shareMiniProgram(title, bitmap, path, webUrl, userName);
	}
}
