/*
 * Item that failed checkout, with picture, name, quantity, id and error tip, all as strings.
 */
package com.mia.miababy.model;

/**
 * 结算失败商品信息
 */
public class CheckoutWrongItem extends MYData {

	private static final long serialVersionUID = 8105025848071724420L;
	/**
	 * 商品图片
	 */
	public String item_pic;

	/**
	 * 失败原因
	 */
	public String item_error_tips;

	/**
	 * 商品名称
	 */
	public String item_name;
	
	/**
	 * 商品数量
	 */
	public String item_quantity;
	
	/**
	 * 商品id
	 */
	public String item_id;
	
}
