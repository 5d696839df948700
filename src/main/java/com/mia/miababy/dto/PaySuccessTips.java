/*
 * Holds the tips shown after a successful payment. The "content" payload maps to
 * PaySuccessTipsWrapper, and every getter and flag checks it for null, so each returns null or
 * false when no content was decoded.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.ReceiverInfo;

import java.util.ArrayList;
import java.util.List;

/**
 *   支付成功后 提示信息
 */
public class PaySuccessTips extends BaseDTO {

	private static final long serialVersionUID = 1781619009829880327L;
	@SerializedName("content")
	public PaySuccessTipsWrapper tips;

	/**
	 * True only when content exists, the coupon switch is 1 and money is positive; for example, a
	 * switch of 1 with money 0 gives false.
	 */
	public boolean isShowCoupon(){
		return tips != null && tips.coupon_is_open == 1 && tips.money > 0;
	}

	/**
	 * Applies the same rule to the red bag, using redbag_is_open and redbag_share_money.
	 */
	public boolean isShowRedBag(){
		return tips != null && tips.redbag_is_open == 1 && tips.redbag_share_money > 0;
	}

	public String getTips(){
		return tips == null ? null : tips.tips;
	}
	
	public String getPayNotice(){
		return tips == null ? null : tips.pay_notice;
	}
	
	public MYBannerInfo getBannerInfo(){
		return tips == null ? null : tips.extend_banner;
	}

	public WordsLink getWordsLink(){
		return tips == null ? null : tips.go_shoping;
	}
	
	public ReceiverInfo getUserInfo(){
		return tips == null ? null : tips.receiver_info;
	}
	
	public static class PaySuccessTipsWrapper{
		/**
		 * Filled from the "pay_words" key and returned by getTips.
		 */
		@SerializedName("pay_words")
		public String tips;
		
		public String mibean_content;
		
		public String groupon_son_id;
		
		public String popups_title;
		
		public String popups_content;
		
		public String button_text;
		public int coupon_is_open;
		public int redbag_is_open;
		public MYBannerInfo extend_banner;
		public WordsLink go_shoping;
		public String pay_notice; //付款须知
		/**
		 * Starts as an empty list rather than null.
		 */
		public List<MYShareContent> share_info = new ArrayList<MYShareContent>();
		public ReceiverInfo receiver_info;
		public String groupon_url;
		
		public float money;
		public float redbag_share_money;
		public int type;
		
	}

	public static class WordsLink{
		public String words;
		public String url;
	}

}
