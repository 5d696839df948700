/*
 * Response holding the user's balance summary: total, description texts, a web URL and the list of
 * BalanceInfo entries in the wrapper's balance_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.BalanceInfo;

import java.util.ArrayList;

public class UserBalanceList extends BaseDTO {

	private static final long serialVersionUID = 1L;
	public UserBalanceWraper content;

	public static class UserBalanceWraper {
		public String total_balance;
		public String desc;
		public String lock_desc;
        public String wap_url;
		public String get_desc_1; // 获取码币途径
		public String get_desc_2;
		public int tatal;
		public ArrayList<BalanceInfo> balance_list;
	}
}
