/*
 * Loads the publish tip banner from the publish init response. Unlike PublishInitCallback, it sets
 * no limits, hint or reward text. The banner gets its aspect ratio, its jump URL as a tag, which
 * BannerClickListener opens on click, and its picture loaded at the given width and height.
 */
package com.mia.miababy.module.sns.reputation;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PublishInitInfoDTO;
import com.mia.miababy.model.MYBannerInfo;

final class PublishBannerCallback extends ApiCallback<PublishInitInfoDTO> {

	final PublishReputationActivity activity;

	PublishBannerCallback(PublishReputationActivity activity) {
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

		//给banner赋值数据
		final MYBannerInfo issue_tip_url = info.issue_tip_url;
		// Nothing is changed unless both the banner info and its picture exist; a missing DTO or
		// content has already returned above.
		if (issue_tip_url != null && issue_tip_url.pic != null) {
			this.activity.banner.setAspectRatio(issue_tip_url.pic.getAspectRatio());
			this.activity.banner.setTag(issue_tip_url.url);
			ImageLoader.loadSized(issue_tip_url.pic.getUrl(), this.activity.banner,
					issue_tip_url.pic.getWidth(), issue_tip_url.pic.getHeight()
			);
		}
	}
}
