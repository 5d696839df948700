/*
 * Adapts a bitmap load to the red-packet poster builder by carrying the context, background URL,
 * item list and share content. Both outcomes call ShareRedPacketHelper.createRedPacketShare, so a
 * failed background load still produces a poster.
 */
package com.mia.miababy.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.mia.commons.image.BitmapLoadCallback;
import com.mia.miababy.model.MYShareContent;

import java.util.ArrayList;

final class RedPacketImageCallback implements BitmapLoadCallback {
	final Context context;
	final String imageUrl;
	final ArrayList items;
	final MYShareContent content;

	RedPacketImageCallback(Context context, String imageUrl, ArrayList items, MYShareContent content) {
		this.context = context;
		this.imageUrl = imageUrl;
		this.items = items;
		this.content = content;
	}

	@Override
	public final void onLoadFailed() {
		// A null bitmap makes createRedPacketShare use its bundled background with a fixed aspect
		// ratio instead of the URL.
		ShareRedPacketHelper.createRedPacketShare(context, imageUrl, null, items, content);
	}

	@Override
	public final void onLoadSuccess(Bitmap bitmap) {
		ShareRedPacketHelper.createRedPacketShare(context, imageUrl, bitmap, items, content);
	}
}
