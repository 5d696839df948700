/*
 * Carries one buy request from the product detail page: product, size, quantity, groupon and
 * promotion ids, and an action code that ProductBuyHelper switches on. createBuyParams fills it,
 * and buy and startCheckout read it.
 */
package com.mia.miababy.module.product.detail;

import android.content.Context;

import com.mia.miababy.model.ProductBuyButtonInfo;

public final class BuyParams {
	public static final int ADD_CART = 0;
	public static final int GROUPON_BUY = 1;
	public static final int NORMAL_BUY = 8;
	public static final int GROUPON_FREE = 2;
	public static final int SECKILL_BUY = 3;
	public static final int SECKILL_REMINDER = 5;
	public static final int MIBEAN_BUY = 4;
	public static final int GROUPON_REMINDER = 6;
	public static final int GROUPON_CANCEL_REMINDER = 7;
	/**
	 * Equal to NORMAL_BUY, so a check against either code matches both; isFresher tells the two
	 * apart.
	 */
	public static final int FRESHER_BUY = 8;
	public static final int TOPPICK_BUY = 9;

	public Context context;
	public String productId;
	public String productSize;
	public int quantity;
	public String grouponId;
	public String promotionId;
	public int buyActionType;
	public String sonGrouponId;
	// 额外信息，设置秒杀提醒时使用
	public String extraInfo;
	public boolean isFresher;
	public ProductBuyButtonInfo buyButtonInfo;

	/**
	 * True for every action code except SECKILL_REMINDER and ADD_CART, so the groupon reminder
	 * codes also count as buying.
	 */
	public boolean canBuy() {
		return buyActionType != SECKILL_REMINDER && buyActionType != ADD_CART;
	}

}
