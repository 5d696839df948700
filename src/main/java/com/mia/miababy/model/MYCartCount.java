/*
 * Holds the cart item counts for two cart kinds. getTotalCartCount adds them and counts a null as
 * 0, so 3 and null give 3.
 */
package com.mia.miababy.model;

public class MYCartCount extends MYData {
	private static final long serialVersionUID = 5550569126824444823L;
	public Integer official_count;// 正品购物车数量
	public Integer international_count;// 国外购物车数量

	/**
	 * 显示购物车中所有商品数量
	 */
	public int getTotalCartCount(){
		return (this.official_count == null ? 0 : this.official_count) + (this.international_count == null ? 0: this.international_count);
	}
}
