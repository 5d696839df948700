/*
 * Carries a notice shown at the top of the cart: its type, title and content. The type is parsed
 * from its wire text.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYCartMessage extends MYData {
	private static final long serialVersionUID = 2169330354687558092L;
	public CartMsgType type;//购物车顶部提醒类型：formula(配方奶粉)、chekids
	public String title;
	public String content;
	
	public static enum CartMsgType {
		@SerializedName("normal")
		Normal("normal"),
		@SerializedName("formula")
		Formula("formula"),
		@SerializedName("chekids")
		CheckIDs("chekids"),
		@SerializedName("seckill")
		Seckill("seckill");

		/**
		 * Matches each constant's wire text without regard to case, so "FORMULA" gives Formula.
		 * Null or unmatched text gives null.
		 */
		public static CartMsgType fromString(String text) {
			if(text != null) {
				for(CartMsgType t : CartMsgType.values()) {
					if(text.equalsIgnoreCase(t.toString())) {
						return t;
					}
				}
			}
			return null;
		}

		private String mText;
		private CartMsgType(String op) {
			mText = op;
		}

		@Override
		public final String toString() {
			// Returns the wire text rather than the constant name, so CheckIDs gives chekids.
			return mText;
		}
	}
}
