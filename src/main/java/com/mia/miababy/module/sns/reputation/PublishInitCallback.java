/*
 * Applies the publish init response to the publish activity. It stores the minimum text length,
 * the minimum image count and the hint text, then refreshes the content hint. A non-empty reward
 * text replaces sourceInfo. The tip banner is set up the same way as in PublishBannerCallback.
 */
package com.mia.miababy.module.sns.reputation;

import android.text.TextUtils;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PublishInitInfoDTO;
import com.mia.miababy.model.MYBannerInfo;

final class PublishInitCallback extends ApiCallback<PublishInitInfoDTO> {

	final PublishReputationActivity activity;

	PublishInitCallback(PublishReputationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseDTO baseDTO) {

		final PublishInitInfoDTO dto = (PublishInitInfoDTO) baseDTO;
		if (dto == null) {
			return;
		}

		final PublishInitInfoDTO.PublishInitInfo info = dto.content;
		if (info == null) {
			return;
		}

		// These values are copied without checks, and they are set before updateContentHint runs
		// so that it sees the new hint text.
		this.activity.minTextLength = info.char_count;
		this.activity.minImageCount = info.image_count;
		this.activity.hintText = info.publish_text;
		this.activity.updateContentHint();
		// An empty reward text keeps the previous sourceInfo rather than clearing it.
		if (!TextUtils.isEmpty(info.issue_reward)) {
			this.activity.sourceInfo = info.issue_reward;
		}

		//给banner赋值数据
		final MYBannerInfo issue_tip_url = info.issue_tip_url;
		if (issue_tip_url != null && issue_tip_url.pic != null) {
			this.activity.banner.setAspectRatio(issue_tip_url.pic.getAspectRatio());
			this.activity.banner.setTag(issue_tip_url.url);
			ImageLoader.loadSized(issue_tip_url.pic.getUrl(), this.activity.banner,
					issue_tip_url.pic.getWidth(), issue_tip_url.pic.getHeight()
			);
		}
	}
}
