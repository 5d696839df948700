/*
 * Row click handler that opens an app's download_url with an ACTION_VIEW intent in whatever app
 * handles the link.
 */
package com.mia.miababy.module.setting;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.model.RecommendApp;

final class RecommendItemClickListener implements View.OnClickListener {
	final RecommendAppView owner;
	final RecommendApp app;

	RecommendItemClickListener(RecommendAppView owner, RecommendApp app) {
		this.owner = owner;
		this.app = app;
	}

	@Override
	public final void onClick(View v) {
		// A null or empty download_url makes the tap do nothing.
		if (!TextUtils.isEmpty(this.app.download_url)) {

			// 跳转应用市场或浏览器
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(this.app.download_url));
				// If no app can handle the URI, startActivity throws ActivityNotFoundException,
				// which the catch below logs.
				owner.context.startActivity(intent);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
