/*
 * Models a brand sent by the server: display names, images, sale counts, follow state and outlet
 * fields, with checks that read them. getBrandName picks the name to show, and the other checks
 * compare the id, the sale text and the header image's aspect ratio.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class MYBrand extends MYData {
	private static final long serialVersionUID = 6633614558322183138L;

	/**
	 * Id that marks the all-brands entry. isSaleNumZero also compares sale_num against this same
	 * "0" string.
	 */
	public static final String ID_ALL = "0";
	
	// 品牌中文名
	public String chinese_name;
	// 品牌英文名
	public String english_name;
	// 品牌中文名
	public String name;
	// 品牌列表头部图片
	public MYImage back_pic;
	// 品牌列表中部图片
	public String entrance_pic;
	// 品牌故事
	public String notes;
	// brand id
	public String model_id;
	
	public int item_nums;// 品牌包含商品数量
	public String sale_num;// 销售数量 ，格式热销n件
	public String brand_sale_num;//销售笔数，格式 n笔
	public String pic;// 品牌首尾logo图
	@SerializedName("fancied_users")
	public int fancied_count;// 粉丝数量
	public boolean fancied_by_me;// 当前用户是否喜欢品牌
//	销售型品牌字段 
	public int outlet;//outlet标示
	public String outlet_item_num;//outlet可销售商品数量
	/**
	 * 是否选中
	 */
	public transient boolean isSelected;// 是否选中
	
	/**
	 * 获取品牌在不同的列表需要展示的名字
	 */
	public String getBrandName(){
		// Falls back to english_name when chinese_name is null or empty.
		return TextUtils.isEmpty(chinese_name) ? english_name : chinese_name;
	}
	
	/**
	 * 是否为全部品牌
	 */
	public boolean isAllBrand(){
		return ID_ALL.equals(this.id);
	}
	
	/**
	 * 商品销量是否为0
	 */
	public boolean isSaleNumZero(){
		return ID_ALL.equals(sale_num);
	}
	
	/**
	 * 是否为三方接口返回的图片
	 */
	public boolean isImageFromUpload(){
		if(this.back_pic != null){
			float w = (float)this.back_pic.width;
			float h = (float)this.back_pic.height;
			// Divides width by height as floats and compares the result exactly with a fixed
			// ratio. A zero height gives infinity or NaN, so the result is false.
			return w/h == 2.142857f;
		}
		return false;
	}
}
