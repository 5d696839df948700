/*
 * Order detail page data: the order, customer and invoice fields, mibean notice, logistics text,
 * customer service link and simple express info. Helpers decide which page sections are shown.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class OrderDetailInfo extends MYData {

	private static final long serialVersionUID = -2309809964864268884L;
	public MYOrder order_info;
	public String customer_id;
	public String invoice_title;
	public int customer_type;
	public MiBeanInfoAndNotice mibean;
	public String logistics_instructions;
	public String delivery_information;
	public String customer_service_url;//客户的链接（url）

	public ArrayList<MYOrderLogisticsInfo> express_simple_info;

	public class MiBeanInfoAndNotice extends MYData {
		public String mibean_content;
		public String sale_word;
	}


	/**
	 * The notice area shows when mibean info exists or when logistics instructions or the invoice
	 * title are non-empty.
	 */
	public boolean isHaveNotice() {
		return mibean != null || !TextUtils.isEmpty(logistics_instructions) || !TextUtils.isEmpty(invoice_title);
	}

	public boolean isShowCustomer(){
		return !TextUtils.isEmpty(customer_service_url);
	}

	/**
	 * Needs the order and a non-empty button list.
	 */
	public boolean isShowBottomButton(){
		return this.order_info != null && this.order_info.buttonInfos != null && !this.order_info.buttonInfos.isEmpty();
	}

	/**
	 * Empty string when the order is missing.
	 */
	public String getOrderCode(){
		return this.order_info != null ? this.order_info.order_code : "";
	}

}
