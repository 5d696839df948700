/*
 * Builds a row for one user's sub-group, with an avatar, nickname, slogan, success count and a
 * countdown, and opens the group's detail page when tapped. setData fills the fields and starts a
 * ProductGrouponUserCountDownTimer, which updates the package-visible endTimeText. A new timer
 * cancels the previous one, and the current timer is cancelled when the view leaves the window.
 * setTheme recolours the count text and the backgrounds of two inner views.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGrouponModularInfo.UserSubGroupInfo;
import com.mia.miababy.module.toppick.detail.blocks.CouponTheme;
import com.mia.miababy.utils.ActivityNavigator;

public final class ProductGrouponUserTipView extends FrameLayout implements View.OnClickListener {
	private UserSubGroupInfo userSubGroupInfo;

	private SimpleDraweeView userIcon;
	private TextView userName;
	private TextView slogan;
	private TextView numText;
	/**
	 * The field is package-visible so the countdown timer can write the remaining time into it.
	 */
	TextView endTimeText;
	private View joinInfoView;
	private View goGrouponView;

	private ProductGrouponUserCountDownTimer countDownTimer;

	private CouponTheme theme;

	public ProductGrouponUserTipView(final Context context) {
		super(context);
		inflate(context, R.layout.product_detail_item_groupon_tip_user_view, this);

		userIcon = (SimpleDraweeView) findViewById(R.id.product_detail_groupon_tip_user_icon);
		userName = (TextView) findViewById(R.id.product_detail_groupon_tip_user_name);
		slogan = (TextView) findViewById(R.id.product_detail_groupon_tip_slogan);
		numText = (TextView) findViewById(R.id.product_detail_groupon_tip_num);
		endTimeText = (TextView) findViewById(R.id.product_detail_groupon_tip_end_time);
		joinInfoView = findViewById(R.id.join_groupon_info);
		goGrouponView = findViewById(R.id.product_detail_groupon_tip_go_groupon);

		setOnClickListener(this);
	}

	private void cancelTimer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		if (userSubGroupInfo != null) {
			ActivityNavigator.openGrouponDetail(getContext(), userSubGroupInfo.groupon_son_id, false);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.cancelTimer();
	}

	public void setData(UserSubGroupInfo data) {
		this.userSubGroupInfo = data;
		// When user_info is null, the avatar and nickname keep whatever they showed before.
		if (this.userSubGroupInfo.user_info != null) {
			ImageLoader.display(data.user_info.icon, userIcon);
			userName.setText(data.user_info.nickname);
		}

		slogan.setText(data.short_name);
		numText.setText(data.groupon_success_person);

		// groupon_end_time is multiplied by 1000, and the result is used directly as the countdown
		// length; for example, 3600 gives a one-hour countdown. A value of zero or less shows the
		// ended text and starts no timer.
		long endTime = this.userSubGroupInfo.groupon_end_time * 1000L;

		if (endTime <= 0) {
			endTimeText.setText(R.string.product_detail_groupon_end);
		} else {
            // The previous timer is cancelled before the new one starts, so a rebound row never
            // has two timers writing the same text.
            this.cancelTimer();
            this.countDownTimer = new ProductGrouponUserCountDownTimer(this, endTime);
            this.countDownTimer.start();
        }
	}

	public void setTheme(CouponTheme theme) {
		this.theme = theme;
		if(this.theme != null){
			numText.setTextColor(this.theme.textColor);
			// mutate() gives this row its own background state, so the stroke and colour changes
			// do not reach other views that share the resource; the join-info stroke uses a fixed
			// colour, not the theme's.
			GradientDrawable drawable = (GradientDrawable) joinInfoView.getBackground().mutate();
			drawable.setStroke(DensityUtil.dpToPx(0.5f), 0xffebebeb);

			drawable = (GradientDrawable) goGrouponView.getBackground().mutate();
			drawable.setColor(this.theme.lineColor);
		}
	}
}
