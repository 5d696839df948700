/*
 * Holds shipment tracking data: the list of changes, carrier name, tracking number, phone and
 * real-name info. The list starts empty rather than null.
 */
package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟踪快递记录实体
 * 
 */
public class MYExpress_info extends MYData {
	private static final long serialVersionUID = 6751184402573340855L;
	public List<MYExpress_item> express_change_list = new ArrayList<MYExpress_item>();//物流跟踪列表
	public String express_company;//物流公司名
	public String sheet_code;//物流单号
	public String sheet_mobile;// 跨境订单显示电话号
	public OrderIndentifyInfo real_name_auth; // 是否需要订单实名

}
