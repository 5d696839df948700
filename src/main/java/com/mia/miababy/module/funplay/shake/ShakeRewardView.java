/*
 * Shows recent rewards as a ticker that swaps two stacked rows of text lines every 3 seconds. A
 * handler message drives each swap: the hidden row is filled with the next frame of rewards, then
 * the shown row slides up and out while the hidden one slides in from below. Frames walk the
 * reward list in a circle, itemsPerFrame entries at a time. setMaxLine must run before any data is
 * shown, because that is the only place the rows get their text views.
 */
package com.mia.miababy.module.funplay.shake;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYShakeReward;

import java.util.ArrayList;
import java.util.List;

public class ShakeRewardView extends FrameLayout implements Handler.Callback {

	private int maxLine = 5;
	/**
	 * Entries per frame: 3 when logged in and maxLine otherwise. It must not exceed a row's child
	 * count.
	 */
	private int itemsPerFrame = maxLine;

	/**
	 * The two rows alternate, one on screen while the other is refilled off screen.
	 */
	private LinearLayout firstRow;
	private LinearLayout secondRow;

	public ShakeRewardView(Context context) {
		this(context, null);
	}

	public ShakeRewardView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);

		firstRow = new LinearLayout(context);
		secondRow = new LinearLayout(context);
		firstRow.setOrientation(LinearLayout.VERTICAL);
		secondRow.setOrientation(LinearLayout.VERTICAL);
		addView(firstRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(secondRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		handler = new Handler(this);
	}

	private void slideView(View slideView, boolean in) {
		// Offsets are fractions of the parent's height: sliding in goes from 1 (below) to 0, and
		// sliding out goes from 0 to -1 (above).
		final float fromY = in ? 1.0f : 0.0f;
		final float toY = in ? 0.0f : -1.0f;
		final TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY
		);
		animation.setAnimationListener(new ShakeRewardAnimationListener(this, slideView, in));
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setDuration(500);
		// Made visible first so an incoming row is drawn during the slide; the listener sets its
		// final visibility.
		slideView.setVisibility(VISIBLE);
		slideView.startAnimation(animation);
	}

	private void fillRow(LinearLayout row) {
		List<MYShakeReward> frameData = getCurrentFrameData();
		int total = row.getChildCount();
		int i = 0;
		// Fills one child per frame entry and colours only the nickname part; the children left
		// over are hidden below.
		for (; i < frameData.size(); i++) {
			TextView view = (TextView) row.getChildAt(i);
			MYShakeReward reward = frameData.get(i);
			view.setVisibility(VISIBLE);
			SpannableString ss = new SpannableString(reward.nickname + " " + reward.reward);
			int color = getResources().getColor(R.color.app_color);
			ss.setSpan(new ForegroundColorSpan(color), 0, reward.nickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			view.setText(ss);
		}
		while (i < total) {
			row.getChildAt(i).setVisibility(GONE);
			i++;
		}
	}

	private void createRowViews(LinearLayout row) {
		for (int i = 0; i < maxLine; i++) {
			TextView view = new TextView(getContext());
			view.setTextColor(0xFF666666);
			view.setTextSize(13.0f);
			view.setPadding(0, 0, 0, DensityUtil.spToPx(15));
			row.addView(view);
		}
	}

	private int frameOffset;

	/**
	 * Returns the next itemsPerFrame rewards, wrapping around the list, then advances the offset.
	 * For example, with 4 rewards and 3 per frame the first frame is 0,1,2 and the offset becomes
	 * 3, then 3,0,1 and the offset becomes 2. A list shorter than a frame repeats entries within
	 * one frame. The list must not be empty.
	 */
	private List<MYShakeReward> getCurrentFrameData() {
		List<MYShakeReward> list = new ArrayList<MYShakeReward>();
		int start = frameOffset;
		for (int i = 0; i < itemsPerFrame; i++) {
			int index = (start + i) % rewards.size();
			list.add(rewards.get(index));
		}
		frameOffset += itemsPerFrame;
		frameOffset %= rewards.size();
		return list;
	}

	private Handler handler;
	private List<MYShakeReward> rewards;

	public final void stopScrolling() {
		handler.removeMessages(0);
	}

	public final void startScrolling() {
		stopScrolling();
		// A null or empty list hides the whole view and schedules nothing, so handleMessage never
		// runs without rewards.
		if(rewards == null || rewards.isEmpty()) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);
			frameOffset = 0;
			// The first swap comes after 3 seconds; the stopScrolling call above leaves only one
			// message pending.
			handler.sendEmptyMessageDelayed(0, 3000L);
			fillRow(firstRow);
			firstRow.setVisibility(VISIBLE);
			secondRow.setVisibility(GONE);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The row that is not on screen receives the next frame.
		LinearLayout outRow = firstRow.isShown() ? secondRow : firstRow;
		fillRow(outRow);
		// Each row slides the opposite way to its current state, so the shown row leaves and the
		// hidden row enters.
		slideView(firstRow, !firstRow.isShown());
		slideView(secondRow, !secondRow.isShown());
		// Reschedules itself, so the ticker keeps running until stopScrolling removes message 0.
		handler.sendEmptyMessageDelayed(0, 3000L);
		return true;
	}

	public void setData(List<MYShakeReward> list) {
		rewards = list;
		startScrolling();
	}

	public void setLoginState(boolean isLoggedIn) {
		itemsPerFrame = isLoggedIn ? 3 : maxLine;
		startScrolling();
	}

	public void setMaxLine(int maxLine) {
		// Values below 5 become 5, and each call appends that many text views to each row.
		this.maxLine = Math.max(maxLine, 5);
		createRowViews(firstRow);
		createRowViews(secondRow);
	}
}
