/*
 * Shows the first image of a member template's context blocks and routes clicks. A logged-in user
 * whose user_status is 0 is sent to edit their personal info, and anyone else goes to the first
 * block's target URL. bind keeps the template only when its member_context is present. Any failure
 * while handling a click, such as a template that was never bound, is caught and printed.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MemberTemplateInfo;
import com.mia.miababy.utils.ActivityNavigator;

public final class MemberDiaryView extends LinearLayout implements View.OnClickListener {

	private Context context;
	private SimpleDraweeView image;
	private MemberTemplateInfo templateInfo;

	public MemberDiaryView(Context context) {
		super(context);
		this.context = context;
		this.setOrientation(VERTICAL);
		inflate(context, R.layout.member_diary, this);
		this.image = (SimpleDraweeView) this.findViewById(R.id.image);
		this.setOnClickListener(this);
	}

	public void bind(MemberTemplateInfo templateInfo) {
		if (templateInfo != null && templateInfo.member_context != null) {
			this.templateInfo = templateInfo;
			// The image loads only from block 0, so a null or empty block list leaves the previous
			// image in place.
			if (templateInfo.member_context.context_block != null && !templateInfo.member_context.context_block.isEmpty()) {
				ImageLoader.loadImage(templateInfo.member_context.context_block.get(0).pic.getUrl(), this.image);
			}
		}
	}

	@Override
	public void onClick(View v) {
		try {
			if (UserSessionApi.isLoggedIn() && UserSessionApi.getLoggedInUser().user_status == 0) {
				ActivityNavigator.openModifyPersonInfo(context);
			} else {
				String targetUrl = templateInfo.member_context.context_block.get(0).target_url;
				ActivityNavigator.openUrlOrScheme(context, targetUrl);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
