/*
 * A fixed-height white row at the top of the discussion list that inflates the header layout and
 * passes a user on to the user info view inside it. DiscussAdapter creates it for view type 0 and
 * binds UserItemData.user to it.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;

public final class DiscussHeaderView extends FrameLayout {

	private SNSDiscussDetailUserInfo userInfoView;

	public DiscussHeaderView(@NonNull Context context) {
		super(context);
		inflate(getContext(), R.layout.sns_discuss_detail_header, this);
		// Uses RecyclerView layout params with a fixed 62 dp height, so the row keeps that height
		// whatever its content.
		setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(62.0F)));
		setBackgroundResource(R.color.white);
		int padding = DensityUtil.dpToPx(15.0F);  // Padding value: 15.
		setPadding(padding, 0, padding, 0);
		this.userInfoView = (SNSDiscussDetailUserInfo) findViewById(R.id.discuss_user_info);
	}

	public final void setUser(MYUser user) {
		// A null user leaves the view showing whatever it held before, which matters when a
		// recycled row is bound again.
		if (user != null) {
			this.userInfoView.setUser(user);
		}
	}
}
