/*
 * Carries query strings and an int position used when querying products.
 */
package com.mia.miababy.model;

/**
 * 查询商品时传递的数据
 * 
 *
 */
public class MYCategoryQueryItem extends MYData {

	public String rs_query[];
	public int rs_locate;
	
}
