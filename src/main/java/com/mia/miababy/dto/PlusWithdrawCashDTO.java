package com.mia.miababy.dto;

import com.mia.miababy.model.PlusTopTips;
import com.mia.miababy.model.WithdrawCashInfo;

import java.util.ArrayList;

public class PlusWithdrawCashDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		/**
		 * 1 when the user has passed real-name authentication.
		 */
		public int is_auth;
		/**
		 * The amount that can be withdrawn now, in yuan.
		 */
		public float cash_price;
		public PlusTopTips plus_top_tips;
		public ArrayList<WithdrawCashInfo> extract_list;
	}

	/**
	 * False when content is missing or there is nothing to withdraw.
	 */
	public boolean canWithdrawCash() {
		return content != null && content.cash_price > 0;
	}

	public boolean isAuth() {
		return content != null && content.is_auth == 1;
	}
}
