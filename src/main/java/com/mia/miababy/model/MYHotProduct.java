/*
 * Holds a best-selling product as received from the server, with the JSON names remapped to
 * shorter fields, and formats its price for display.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.utils.NumberFormatUtils;

public class MYHotProduct extends MYData {
	/**
	 * 热销商品
	 */
	private static final long serialVersionUID = 1L;

	@SerializedName("item_id")
	public String id;
	public String url;
	public String title;
	@SerializedName("sale_price")
	public double price;
	public String pic_url;

	@SerializedName("total_sale_amount")
	public int sale_amount;

	public String getPrice(){
		return NumberFormatUtils.format(this.price);
	}
}
