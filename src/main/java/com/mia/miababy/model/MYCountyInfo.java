/*
 * Holds a country's flag url, brand nationality and location. getCountyDesc joins the last two
 * with two spaces and leaves out any empty part.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

/**
 * 国家信息实体类
 * 
 */
public class MYCountyInfo extends MYData {
	
	public String flag_url;	// 国旗地址
	public String brand_belong;	// 品牌国籍
	public String delivery_address;	//品牌所在地
	
	/**
	 * 获取国家标签描述
	 */
	public String getCountyDesc(){
		return (TextUtils.isEmpty(brand_belong) ? "" : brand_belong)
				+ (TextUtils.isEmpty(delivery_address) ? "" : ("  " + delivery_address));
	}
}
