/*
 * A vertical placeholder built in code, with a centred icon above a small grey caption and 90dp of
 * padding above and below. The caption starts as the photo_empty string and the icon starts empty.
 * setContent replaces both.
 */
package com.mia.miababy.module.personal.profile;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public class UserSpaceEmptyItemView extends LinearLayout {

	private ImageView emptyIcon;
	private TextView emptyText;

	public UserSpaceEmptyItemView(@NonNull Context context) {
		// The shorter constructors chain down to the three-argument one, so the children are
		// created whichever way the view is built.
		this(context, null);
	}

	public UserSpaceEmptyItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UserSpaceEmptyItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.setOrientation(VERTICAL);
		this.setGravity(Gravity.CENTER);
		// dp2px converts density-independent units to pixels, so the 90dp padding scales with
		// screen density.
		this.setPadding(0, DensityUtil.dp2px(90), 0, DensityUtil.dp2px(90));


		emptyIcon = new ImageView(this.getContext());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		emptyIcon.setLayoutParams(layoutParams);
		this.addView(emptyIcon);

		emptyText = new TextView(this.getContext());
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		// The 15dp top margin separates the caption from the icon above it.
		layoutParams.topMargin = DensityUtil.dp2px(15);
		emptyText.setLayoutParams(layoutParams);
		emptyText.setText(R.string.photo_empty);
		// An ARGB value: FF for full opacity, then a mid grey.
		emptyText.setTextColor(0xFF999999);
		// The float overload of setTextSize takes scaled pixels (sp), so this is 12sp.
		emptyText.setTextSize(12);
		this.addView(emptyText);
	}

	/**
	 * Both arguments are resource ids. The icon stays blank until this is called, because the
	 * constructor sets only the text.
	 */
	public final void setContent(@StringRes int textRes, @DrawableRes int imageResource) {

		emptyText.setText(textRes);
		emptyIcon.setImageResource(imageResource);
	}
}
