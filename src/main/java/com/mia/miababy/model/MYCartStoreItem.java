/*
 * Groups one store's cart: store details, item groups and check-all state, with helpers that walk
 * the groups and their rows.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class MYCartStoreItem extends MYData {
	private static final long serialVersionUID = -6694186358228107082L;
	public String store_id;
	public String store_name;
	public String store_url;// 该门店等URL
	public String target_url;
	public int check_all;// 该门店下所有商品是否选中,0为未全选，1为全选
	public ArrayList<MYCartItemGroup> item_group;
	public int is_valid_store;//是否在门店配送的范围内
	public int free_show;
	public int is_free; //门店购物车是否需要凑单免邮
	public int is_special = 0;//境外(0) or 门店(1)
	public Float taxes_price;
	
	/**
	 * 获取购物车所有商品raw_id
	 */
	public String getRawidsFromCart(){
		// Joins the id of every row in every group with commas, so groups [a,b] and [c] give
		// a,b,c. A null group list or null item list adds nothing.
		StringBuilder sb = new StringBuilder();
		if(this.item_group != null){
			for(MYCartItemGroup groupl : item_group){
				if(groupl.items != null){
					for(MYCartRow row : groupl.items){
						if(TextUtils.isEmpty(sb)){
							sb.append(row.id);
						}else{
							sb.append(",").append(row.id);
						}
					}
				}
			}
		}
		return sb.toString();
	}

	/**
	 * 是否选中了产品
	 */
	public boolean haveSelectedProduct() {
		boolean state = false;
		// A check_all of 1 returns true without scanning any rows. Otherwise the scan stops at the
		// first selected row and breaks out of both loops.
		if (this.check_all == 1) {
			state = true;
		} else if (item_group != null) {
			for (MYCartItemGroup group : item_group) {
				if (group.items != null && group.items.size() > 0) {
					for (MYCartRow row : group.items) {
						if (row.isSelected()) {
							state = true;
							break;
						}
					}
				}
				if (state) {
					break;
				}
			}
		}
		return state;
	}
	
	public boolean isGiftProduct(){
		// Reads is_free, not any of the gift fields.
		return this.is_free == 1;
	}
}
