/*
 * A horizontal summary of a user's babies: up to three overlapping avatars, a status line and a
 * sex icon. initView inflates the layout and caches its child views, and bindData chooses what is
 * shown. With a null or empty baby list it uses the user's status code; otherwise it goes by how
 * many babies there are.
 */
package com.mia.miababy.module.personal.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.MYGroupUserInfo;

public class UserSpaceBabyInfoView extends LinearLayout {
	private TextView babyStatusText;
	private ImageView sexIcon;
	private SimpleDraweeView firstBabyImage;
	private SimpleDraweeView secondBabyImage;
	private SimpleDraweeView thirdBabyImage;

	public UserSpaceBabyInfoView(Context context) {
		super(context);
		this.initView();
	}

	public UserSpaceBabyInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView();
	}

	public UserSpaceBabyInfoView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.initView();
	}

	/**
	 * Called from every constructor, so the cached child views exist before bindData dereferences
	 * them.
	 */
	private void initView() {
		this.setOrientation(HORIZONTAL);
		this.setGravity(Gravity.CENTER);

		inflate(getContext(), R.layout.personal_user_space_baby_info_view, this);

		firstBabyImage = (SimpleDraweeView) this.findViewById(R.id.first_baby);
		secondBabyImage = (SimpleDraweeView) this.findViewById(R.id.second_baby);
		thirdBabyImage = (SimpleDraweeView) this.findViewById(R.id.third_baby);

		// bringToFront moves a child to the end of the drawing order. Calling it for the second
		// avatar and then the first leaves the first drawn on top, the second under it and the
		// third at the bottom.
		secondBabyImage.bringToFront();
		firstBabyImage.bringToFront();

		babyStatusText = (TextView) this.findViewById(R.id.baby_status);
		sexIcon = (ImageView) this.findViewById(R.id.sex);
	}

	public final void bindData(MYGroupUserInfo user_info, String babyBirthdayString) {

		// With no babies the text comes from user_status. Code 2 shows the caller's birthday
		// string, codes 3 and 6 show fixed strings, and any other code shows the "none" string.
		// All avatars and the sex icon are hidden in every case.
		if (user_info.baby_list == null || user_info.baby_list.isEmpty()) {
			switch (user_info.user_status) {
				case 2:
					babyStatusText.setText(babyBirthdayString);
					break;
				case 3:
				babyStatusText.setText(R.string.user_state_prepare_conceive);
					break;
				case 6:
					babyStatusText.setText(R.string.user_state_noplan);
					break;
				default:
					babyStatusText.setText(R.string.personal_user_space_status_none);
				break;
			}

			sexIcon.setVisibility(View.GONE);
			firstBabyImage.setVisibility(View.GONE);
			secondBabyImage.setVisibility(View.GONE);
			thirdBabyImage.setVisibility(View.GONE);
		} else {
			final int babySize = user_info.baby_list.size();
			// Only sizes 1, 2 and 3 have a case. A list of four or more matches none of them, so
			// this call leaves the views as they were.
			switch (babySize) {
				case 1:
					BabyInfo babyInfo = user_info.baby_list.get(0);
					babyStatusText.setText(babyInfo.baby_nickname);
					sexIcon.setVisibility(View.VISIBLE);
					// A baby_sex of 1 picks babyg; any other value, 0 included, picks babyb.
					sexIcon.setImageResource(babyInfo.baby_sex == 1 ? R.drawable.babyg : R.drawable.babyb);
					firstBabyImage.setVisibility(View.VISIBLE);
					secondBabyImage.setVisibility(View.GONE);
					thirdBabyImage.setVisibility(View.GONE);
					ImageLoader.displayImage(user_info.baby_list.get(0).baby_avatar, firstBabyImage);
					break;

				case 2:
					// With two or three babies the text becomes a fixed count string and the sex
					// icon is hidden, so the first avatars show without a per-baby label.
					firstBabyImage.setVisibility(View.VISIBLE);
					secondBabyImage.setVisibility(View.VISIBLE);
					thirdBabyImage.setVisibility(View.GONE);
					babyStatusText.setText(R.string.personal_user_space_status_two_baby);
					sexIcon.setVisibility(View.GONE);
					ImageLoader.displayImage(user_info.baby_list.get(0).baby_avatar, firstBabyImage);
					ImageLoader.displayImage(user_info.baby_list.get(1).baby_avatar, secondBabyImage);
					break;
				case 3:
					firstBabyImage.setVisibility(View.VISIBLE);
					secondBabyImage.setVisibility(View.VISIBLE);
					thirdBabyImage.setVisibility(View.VISIBLE);
					babyStatusText.setText(R.string.personal_user_space_status_three_baby);
					sexIcon.setVisibility(View.GONE);
					ImageLoader.displayImage(user_info.baby_list.get(0).baby_avatar, firstBabyImage);
					ImageLoader.displayImage(user_info.baby_list.get(1).baby_avatar, secondBabyImage);
					ImageLoader.displayImage(user_info.baby_list.get(2).baby_avatar, thirdBabyImage);
					break;
			}
		}
	}
}
