/*
 * Cart totals: selected count and amount, select-all flag, saved and tax amounts with their
 * labels. The show methods decide from the nullable Double amounts whether the saving and tax rows
 * appear.
 */
package com.mia.miababy.model;

public class CartTotalInfo extends MYData {

	private static final long serialVersionUID = 949957026683602962L;
	
	/**
	 * 已选中商品数量
	 */
	public int select_quantity;
	
	/**
	 * 已选中商品总金额
	 */
	public Double settle_amount;
	
	/**
	 * 是否已全选
	 */
	public int is_select_all;
	
	public boolean isSelectAll() {
	    // Only 1 means all selected; any other value gives false.
	    return 1 == this.is_select_all;
	}

	/**
	 * 节省的总金额
	 */
	public Double thrift_price;

	/**
	 * 节省金额名称
	 */
	public String thrift_name;

	/**
	 * 税费总金额
	 */
	public Double taxes_price;

	/**
	 * 税费名称
	 */
	public String tax_name;

	/**
	 * 税费提示文案
	 */
	public String tax_notice;


    /**
     * 关税金额名称
     */
    public String freight_tax_name;


    public boolean showTaxOrThriftPrice(){
        // Null and non-positive amounts are hidden; e.g. thrift null and taxes 3.5 gives true,
        // both 0.0 gives false.
        if (thrift_price != null && thrift_price > 0) {
            return true;
        }
        if (taxes_price != null && taxes_price > 0) {
            return true;
        }
        return false;
    }



    public boolean showTaxPrice(){
        if (taxes_price != null && taxes_price > 0) {
            return true;
        }
        return false;
    }

    public boolean showThriftPrice(){
        if (thrift_price != null && thrift_price > 0) {
            return true;
        }
        return false;
    }

}
