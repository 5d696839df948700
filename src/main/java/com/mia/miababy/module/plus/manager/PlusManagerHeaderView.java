/*
 * Header of the plus manager screen that shows the logged-in plus member's avatar, name and WeChat
 * code. It also holds a college entry whose link is stored as that view's tag and opened on tap.
 */
package com.mia.miababy.module.plus.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;

public final class PlusManagerHeaderView extends FrameLayout implements View.OnClickListener {

	private SimpleDraweeView headerImage;
	private TextView nameView;
	private TextView wechatNameView;
	private View seedlingCollegeView;

	public PlusManagerHeaderView(Context context) {
		super(context);
		inflate(this.getContext(), R.layout.plus_manager_header, this);

		this.headerImage = (SimpleDraweeView)this.findViewById(R.id.header);
		this.nameView = (TextView)this.findViewById(R.id.name);
		this.wechatNameView = (TextView)this.findViewById(R.id.wechat_name);
		this.seedlingCollegeView = this.findViewById(R.id.seedling_college);
		this.seedlingCollegeView.setOnClickListener(this);
	}

	public final void bind() {
		// For users who are not plus members, bind leaves the views unchanged.
		if (UserSessionApi.isPlusMember()) {
			MYUser user = UserSessionApi.getLoggedInUser();
			ImageLoader.load(user.icon, this.headerImage);
			this.nameView.setText(user.getName());
			// An empty WeChat code is replaced by a placeholder string, and either one then goes
			// into the plus_wechat_name format.
			String wechat = TextUtils.isEmpty(user.user_plus_info.wechat_code) ? ResourceUtils.getString(R.string.plus_wechat_name_empty) : user.user_plus_info.wechat_code;
			wechat = ResourceUtils.getString(R.string.plus_wechat_name, wechat);
			this.wechatNameView.setText(wechat);
			// The url is stored as the tag so onClick can read it without keeping the user.
			this.seedlingCollegeView.setTag(user.user_plus_info.college_url);
		}
	}

	@Override
	public final void onClick(View view) {
		if (view == this.seedlingCollegeView) {
			String url = (String)this.seedlingCollegeView.getTag();
			// A null or empty url, including when bind never ran, makes the tap do nothing.
			if (!TextUtils.isEmpty(url)) {
				ActivityNavigator.openUrlOrScheme(this.getContext(), url);
			}
		}
	}
}
