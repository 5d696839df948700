/*
 * Holds a shopping cart response and flattens its nested store, group and row lists into
 * comma-separated id strings. Each id method walks row_infos, then each store's item_group, then
 * each group's items, and skips any null list along the way. getAllItemId also appends the rows in
 * invalid_item. hasProductInCart and getMYCartCount read official_total, and none of the methods
 * change any field.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class ShoppingCartInfoContent extends MYData{
	private static final long serialVersionUID = 5120340345375321019L;
	public int official_total;
	public ArrayList<MYCartRow> invalid_item;
	public CartTotalInfo cart_total;
	public ArrayList<MYCartStoreItem> row_infos;
    public ArrayList<MYCartMessage> cart_msgs;

	/**
	 * Returns every row's item_id, valid rows first and then invalid_item rows. An empty builder
	 * means no separator is needed yet, so rows with ids 7 and 9 give "7,9", and an empty cart
	 * gives an empty string.
	 */
	public String getAllItemId() {
		StringBuilder sb = new StringBuilder();
		if (row_infos != null && row_infos.size() > 0) {
			for (MYCartStoreItem bean : row_infos) {
				if (bean.item_group != null) {
					for (MYCartItemGroup item : bean.item_group) {
						if (item.items != null) {
							for (MYCartRow row : item.items) {
								if (TextUtils.isEmpty(sb)) {
									sb.append(row.item_id);
								} else {
									sb.append(",").append(row.item_id);
								}
							}
						}
					}
				}
			}
		}
		if (invalid_item != null && invalid_item.size() > 0) {
			for (MYCartRow item : invalid_item) {
				if (TextUtils.isEmpty(sb)) {
					sb.append(item.item_id);
				} else {
					sb.append(",").append(item.item_id);
				}
			}
		}
		return sb.toString();
	}

	public String getSelectedItemId() {
		StringBuilder sb = new StringBuilder();
		if(row_infos != null) {
			for (MYCartStoreItem bean : row_infos) {
				if (bean.item_group != null) {
					for (MYCartItemGroup item : bean.item_group) {
						if (item.items != null) {
							for (MYCartRow row : item.items) {
								// Gift rows (is_gift not 0) are left out here, unlike
								// getSelectedSkuId, which lists the id of every selected row.
								if (row.is_gift == 0 && row.isSelected()) {
									if (TextUtils.isEmpty(sb)) {
										sb.append(row.item_id);
									} else {
										sb.append(",").append(row.item_id);
									}
								}
							}
						}
					}
				}
			}
		}
		return sb.toString();
	}

	public String getSelectedSkuId() {
		StringBuilder sb = new StringBuilder();
		if(row_infos != null) {
			for (MYCartStoreItem bean : row_infos) {
				if (bean.item_group != null) {
					for (MYCartItemGroup item : bean.item_group) {
						if (item.items != null) {
							for (MYCartRow row : item.items) {
								if (row.isSelected()) {
									if (TextUtils.isEmpty(sb)) {
										sb.append(row.id);
									} else {
										sb.append(",").append(row.id);
									}
								}
							}
						}
					}
				}
			}
		}
		return sb.toString();
	}

	public boolean hasProductInCart(){
		// True if any of the three sources is non-empty, so a cart holding only invalid items
		// still counts as having products.
		return  (this.official_total > 0 || this.invalid_item != null && this.invalid_item.size() > 0 || this.isRowInfosNotEmpty());
	}

	public boolean isRowInfosNotEmpty(){
		return this.row_infos != null && this.row_infos.size() > 0;
	}

	public MYCartCount getMYCartCount(){
		MYCartCount count = new MYCartCount();
		count.official_count = this.official_total;
		// The international count is always zero; only official_total feeds the result.
		count.international_count = 0;
		return count;
	}
}
