/*
 * Models a free lottery event with its times, prices, prize image and winners, and derives a
 * status label from the current time. isStart, isEnded and isOpened each parse one time string and
 * compare it with the current time in milliseconds. getActionText calls them in a fixed order.
 */
package com.mia.miababy.model;

import android.text.format.Time;

import com.google.gson.annotations.SerializedName;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.DateTimeUtils;

import java.util.ArrayList;

/**
 * 免费抽奖
 */
public class MYFreeBuy extends MYData {
	private static final long serialVersionUID = 1L;

	public String start_time;
	public String end_time;
	public String open_time;

	@SerializedName("original_price")
	public double marketPrice;
	@SerializedName("panic_buying_price")
	public double salePrice;
	@SerializedName("persons")
	public int soldCount;

	@SerializedName("bonus_img")
	public Image giftImage;

	@SerializedName("lottery_info")
	public ArrayList<Winner> winners;

	public String title;
	public String big_img;
	public String small_img;

	/** 活动是否开始 */
	public boolean isStart() {
		final long time = DateTimeUtils.parseTimestamp(start_time);
		return System.currentTimeMillis() >= time;
	}

	/** 当前用户是否参与 */
	public boolean isJoin() {
		// Only 2 counts as joined. The not-won and won codes both give false.
		return is_join == 2; // 1：未参加，2：已参加，3：未中奖，4：已中奖
	}

	public int is_join;

	/** 活动是否结束 */
	public boolean isEnded() {
		final long time = DateTimeUtils.parseTimestamp(end_time);
		return System.currentTimeMillis() >= time;
	}

	/** 活动是否开奖 */
	public boolean isOpened() {
		final long time = DateTimeUtils.parseTimestamp(open_time);
		return System.currentTimeMillis() >= time;
	}

	/** 活动状态 */
	public String getActionText() {
		if (!isStart()) {
			final Time time = DateTimeUtils.toTime(start_time);
			// Time.month is zero-based, so 1 is added to it.
			return ResourceUtils.getFormattedString(R.string.free_buy_action_unstart, time.month + 1, time.monthDay, time.hour, time.minute);
		}

		// The checks run in this order: opened, then ended, then joined. An opened event therefore
		// shows the opened text even when it has ended and the user has joined.
		if (isOpened())
			return ResourceUtils.getString(R.string.free_buy_action_opened);

		if (isEnded())
			return ResourceUtils.getString(R.string.free_buy_action_ended);

		if (isJoin())
			return ResourceUtils.getString(R.string.free_buy_action_joined);
		
		// Reached only when the event has started and is not opened, not ended and not joined.
		return ResourceUtils.getString(R.string.free_buy_action_started);
	}

	public Winner getFirstWinner() {
		// Returns null when winners is null or empty. getSecondWinner likewise needs at least two
		// entries.
		return winners != null && !winners.isEmpty() ? winners.get(0) : null;
	}

	public Winner getSecondWinner() {
		return winners != null && winners.size() >= 2 ? winners.get(1) : null;
	}

	/** 获奖用户 */
	public static class Winner {
		@SerializedName("lottery_user_id")
		public String userid;
		@SerializedName("lottery_user_name")
		public String username;
		@SerializedName("lottery_code")
		public String code;
	}

	/** 中奖图片 */
	public static class Image {
		public String url;
		public int width;
		public int height;
	}
}
