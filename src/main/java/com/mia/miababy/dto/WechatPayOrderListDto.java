/*
 * Response whose content carries unreal_name_order_list, a list of WechatPayIllegalPersonInfo
 * records.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.WechatPayIllegalPersonInfo;

import java.util.ArrayList;

public class WechatPayOrderListDto extends BaseDTO {

	public WechatPayOrderListContent content;
	
	public static class WechatPayOrderListContent {
		
		public ArrayList<WechatPayIllegalPersonInfo> unreal_name_order_list;
		
	}
}
