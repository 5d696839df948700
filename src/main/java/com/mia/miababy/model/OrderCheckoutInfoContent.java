/*
 * Checkout page data: address, items, totals, balance and coupon switches, invalid items,
 * group-buy info and invoice flags. Helper getters replace null wrappers with 0.0 or false.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class OrderCheckoutInfoContent extends MYData {


	private static final long serialVersionUID = 9052347779515976804L;

	public MYAddress default_address;
	public ArrayList<CheckoutProductItem> checkout_item;
	public MYCartTotal cart_total;
	public int coupon_switch;
	public int balance_switch;
	public Double lock_balance;
	public Double total_balance;
	public ArrayList<CheckoutWrongItem> wrong_items;
	public String button_url;
	public String top_tips;
	public String promotionId;
	public MYGrouponInfo grouponInfo;
	public int secondKillCheckoutLimitFlag;


	public boolean isDirectCheckout = false;
	public String mProductID;
	public String mProductSize;
	public String mWarehouseID;
    public String mia_tips;
    public String promote_image;

	/**
	 *	是否需要开具发票
	 */
	public Boolean may_invoice;

	/**
	 *	是否展示发票说明
	 */
	public Boolean show_invoice_desc;

	/**
	 * True only for a non-null, non-empty wrong_items list.
	 */
	public boolean hasWrongItems(){
		if(wrong_items!=null && wrong_items.size()>0){
			return true;
		}
		return false;
	}

	/**
	 * A missing lock balance reads as 0.0, as does a missing total balance in getTotalBalance.
	 */
	public Double getLockBalance(){
		return lock_balance!=null?lock_balance:0.00;
	}

	public Double getTotalBalance(){
		return total_balance!=null?total_balance:0.00;
	}

	/**
	 * Null counts as false for this Boolean wrapper, and likewise in showInvoiceDescription.
	 */
	public boolean showInvoice() {
		return may_invoice != null && may_invoice;
	}

	public boolean showInvoiceDescription() {
		return show_invoice_desc != null && show_invoice_desc;
	}
}
