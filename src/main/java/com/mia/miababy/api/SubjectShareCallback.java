/*
 * Receives the file path of the rendered subject image and shares it to the WeChat timeline, with
 * the stored content's title as the description.
 */
package com.mia.miababy.api;

import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.module.sns.detail.UrlCallback;

final class SubjectShareCallback implements UrlCallback {
	final MYShareContent content;

	SubjectShareCallback(MYShareContent content) {
		this.content = content;
	}

	@Override
	public final void onUrl(String url) {
		WeixinShareUtils.shareImageFile(url, content.title, true);
	}
}
