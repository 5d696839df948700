/*
 * Models a category entry whose JSON keys are mapped by SerializedName. It classifies the entry by
 * comparing type with fixed type strings.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

/**
 * 分类数据模型
 * 
 */
public class MYCategory extends MYData {

	private static final long serialVersionUID = 1L;

	public static final String TYPE_CATEGORY = "category"; // 普通分类
	public static final String TYPE_RECOMMEND = "recommend"; // 推荐分类
	public static final String TYPE_DEFINED = "defined";//运营自定义分类类型
	public static final String TYPE_BRAND = "brand";// 品牌分类
	/**
	 * Private, so only isBackBrandCategory checks for this type.
	 */
	private static final String TYPE_BACK_BRAND = "b_brand";//商品详情跳转到后台品牌

	public String banner_image;// banner

	@SerializedName("c_id") public String extraId;
	/**
	 * This id hides MYData.id. The equals, hashCode and getId methods in MYData read the inherited
	 * field, not p_id.
	 */
	@SerializedName("p_id") public String id;

	@SerializedName("c_name") public String name;
	public String url; // brand 分类需要跳转下游APP的分类处理
	@SerializedName("c_image") public String imageUrl;
	@SerializedName("c_type") public String type;
	public String rec_params; // 推荐商品的参数。
	public int is_bonded;
	
	/**
	 * 是否为品牌分类
	 */
	public boolean isBrandCategory(){
		// Each type check calls equals on the constant, so a null type gives false instead of
		// throwing an exception.
		return TYPE_BRAND.equals(this.type);
	}
	
	/**
	 * 是否为返回品牌分类
	 */
	public boolean isBackBrandCategory(){
		return TYPE_BACK_BRAND.equals(this.type);
	}
	
	/**
	 * 是否为推荐分类
	 */
	public boolean isRecCategory(){
		return TYPE_RECOMMEND.equals(this.type);
	}
	
	/**
	 * 是否为运营自定义分类类型 
	 */
	public boolean isDefinedCategory(){
		return TYPE_DEFINED.equals(this.type);
	}
	
	/**
	 * 是否为普通分类
	 */
	public boolean isNormalCategory(){
		return TYPE_CATEGORY.equals(this.type);
	}
	
	
	/**
	 * Transient UI state, skipped by Java serialization and by MYData.updateWith.
	 */
	public transient boolean selected;
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
