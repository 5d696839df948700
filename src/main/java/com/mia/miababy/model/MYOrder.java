/*
 * Holds an order row extending the shared list base: payment parts, status and receiver data, and
 * its products. Several fields are boxed types, so they stay null when the data leaves them out.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYOrder extends OrderListbaseInfo {
	private static final long serialVersionUID = -7198990448273255412L;
	/**
	 * mybuy
	 */
	public String pay_mode;
	public String freight_price;

	/**
	 * myorder
	 */
	public String pay_price;

	public float redbag_price;
	public float reduce_price;
	public float balance_price;
	public float coupon_price;
	/**
	 * Starts at -1 rather than 0, so a value never filled in can be told apart from a tax of zero.
	 */
	public float taxes_price = -1;


	public String order_time;
	public String relation_id;


	/**
	 * Boxed, so unboxing while the value is still null throws NullPointerException; is_pop and
	 * show_return behave the same way.
	 */
	public Integer sum_quantity;
	public Boolean is_pop; // 是否是智能pop单
	public Boolean show_return; //是否退货按钮
	public String order_code;

	public String tax_name;//关税

	@SerializedName("store_info")
	public MYStoreInfo storeInfo;
	public ReceiverInfo receiver_info;
	public ArrayList<MYOrderProductInfo> itemInfos;
	public int is_plus; //标记是否是plus

	//我的蜜豆金额提示文案
	public String mibean_text;
	public String sale_price;

	@SerializedName("order_status_time")
	public OrderStatusTime orderStatusTime;//拼团相关
}
