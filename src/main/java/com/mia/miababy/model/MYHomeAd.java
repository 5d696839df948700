/*
 * Holds the home-page ad overlay: target url, image, and whether the close button is shown.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

/**
 * 首页的广告浮层
 * 
 */
public class MYHomeAd extends MYData {

	public String url;

	/**
	 * 广告图
	 */
	@SerializedName("show_img")
	public MYImage image;


	/**
	 * 关闭按钮是否显示
	 * 1显示
	 */
	public int show_close;
	
	/**
	 * Parses the inherited string id. A null or non-numeric id is swallowed and yields 0.
	 */
	public int getAdId(){
		int adId=0;
		try {
			adId= Integer.parseInt(this.id);
		}catch (Exception e){

		}
		return  adId;
	}
	
	/**
	 * 广告图内容是否有效
	 * 
	 */
	public boolean isValid() {
		return image != null;
	}

	/**
	 * 是否显示关闭按钮
	 * @return
     */
	public boolean showClose(){
		return  show_close == 1;
	}

}
