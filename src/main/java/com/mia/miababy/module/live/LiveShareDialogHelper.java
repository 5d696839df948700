/*
 * Connects a three-platform share dialog to the live share contents. showShareDialog registers
 * this helper as the click listener. Each click first passes extra to EventBusProxy as the share
 * target, then picks the content entry whose platform matches the choice and hands it to the
 * WeChat or Weibo share call.
 */
package com.mia.miababy.module.live;

import android.app.Activity;

import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.api.WeiboShareApi;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.EventBusProxy;

import java.util.ArrayList;

public final class LiveShareDialogHelper implements ShareDialog.OnShareClickListener {
	private Activity activity;
	private ArrayList<MYShareContent> shareContents;
	private Object extra;

	public LiveShareDialogHelper(Activity activity, ArrayList<MYShareContent> shareContents) {
		this(activity, shareContents, null);
	}

	public LiveShareDialogHelper(Activity activity, ArrayList<MYShareContent> shareContents, Object extra) {
		this.activity = activity;
		this.shareContents = shareContents;
		this.extra = extra;
	}

	/**
	 * Returns the first entry whose platform matches, or null when either argument is null or
	 * nothing matches; with duplicate platforms the earlier entry wins.
	 */
	private static MYShareContent findContent(ArrayList<MYShareContent> contents, MYShareContent.SharePlatform platform) {
		if (platform == null || contents == null) {
			return null;
		}

		for (MYShareContent content : contents) {
			if (platform == content.platform) {
				return content;
			}
		}
		return null;
	}

	private static void shareContent(ArrayList<MYShareContent> contents, boolean isFriends) {
		// Nothing is shared when the list is null or empty.
		if (contents != null && !contents.isEmpty()) {
			MYShareContent content;
			// Moments uses the friends entry and a chat share uses the weixin entry; isFriends is
			// also passed on to shareWebLink.
			if (isFriends) {
				content = findContent(contents, MYShareContent.SharePlatform.friends);
			} else {
				content = findContent(contents, MYShareContent.SharePlatform.weixin);
			}
			String title = null;
			String description = null;
			String image = null;
			String url = null;
			// If no entry matches, shareWebLink is still called with title, description, image and
			// url all null.
			if (content != null) {
				title = content.title;
				description = content.content;
				image = content.image;
				url = content.share_mia_url;
			}
			WeixinShareUtils.shareWebLink(title, description, image, url, isFriends);
		}
	}

	public final void showShareDialog() {
		ShareDialog shareDialog = new ShareDialog(this.activity, MYShareContent.SharePlatform.weixin,
				MYShareContent.SharePlatform.friends, MYShareContent.SharePlatform.sinaweibo);
		shareDialog.setOnShareClickListener(this);
		shareDialog.show();
	}

	@Override
	public void onShareToWechatClick() {
		EventBusProxy.setShareTarget(this.extra);
		shareContent(this.shareContents, false);
	}

	@Override
	public void onShareToMomentsClick() {
		EventBusProxy.setShareTarget(this.extra);
		shareContent(this.shareContents, true);
	}

	@Override
	public void onShareToWeiboClick() {
		EventBusProxy.setShareTarget(this.extra);
		Activity activity = this.activity;
		ArrayList<MYShareContent> contents = this.shareContents;
		// Weibo shares only when the activity, the list and a sinaweibo entry all exist.
		if (activity != null && contents != null) {
			MYShareContent content = findContent(contents, MYShareContent.SharePlatform.sinaweibo);
			if (content != null) {
				// The text is the content followed directly by the link; for example, content
				// "Watch" and url "u" give "Watchu".
				String shareText = content.content + content.share_mia_url;
				WeiboShareApi.shareWithImageUrl(activity, shareText, content.image, WeiboShareApi.createShareListener(content.id));
			}
		}
	}

	@Override
	public void onShareToQQClick() {

	}
}
