package com.mia.miababy.model;

public class MYStoreInfo extends MYData {
	public String store_name;
	public String logo_url;
	public MYImage logo;//店铺logo
	public MYImage shop_sign;//店铺招牌
	public int  is_valid_store; //:是否有效店铺 0是 1否
	public int  items_num; 	    //宝贝数
	public String license_detail_url;	//营业执照大图
	public int collection_num;   //被收藏数
	public String store_url;
	public String buy_sign;
	public boolean collection_by_me; //当前用户是否收藏
	/**
	 * Read only through isGrouponStore: 4 marks a group-buy store.
	 */
	int store_type; // 店铺类型 1、精品商城 2、品牌商品 3、供应商中心 4、人气拼店

	public boolean isGrouponStore() {
		return store_type == 4;
	}
}
