/*
 * Model for one activity: title, time range, rules, colors, images, tabs, rewards and share info,
 * plus limits on uploaded image count and text length. The numeric fields category, img_nums and
 * user_nums are Integer, so they stay null when JSON omits them, while the int fields default to
 * 0.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * 活动
 */
public class MYActive extends MYData {

	private static final long serialVersionUID = 1025044462464960492L;
	
	// 活动标题
	public String title;
	
	// 活动简介
	public String brief_desc;
	
	// 开始时间
	public String start_time;
	
	// 结束时间
	public String end_time;
	
	// 活动规则
	public String introduction;
	
	// 活动网页
	public String wap_url;
	
	// 活动规则
	public String active_regular;
	
	// 活动规则链接地址
	public String active_regular_link;
	
	// 底色
	public String back_color;
	
	// 日期颜色
	public String date_color;

	// 标签
	public ArrayList<MYLabel> labels;
	
	// 头图
	public MYImage top_img;
	
	// 背景图(缩略图)
	public MYImage back_image;
	
	// 背景图(大图)
	public MYImage cover_img;
	
	// 分类
	public Integer category;
	
	// 图片数量
	public Integer img_nums;
	
	// ICON图
	public MYImage icon_img;
	
	// 荣耀说说上传的图片数量
    public int image_count_limit;
    
    // 荣耀说说上传的内容的最大字数
    public int text_lenth_limit;
    
    // 参与人数
    public Integer user_nums;

	public ArrayList<ClearHappyActiveTabInfo> active_tab;

	public ArrayList<ClearHappyReward> active_award;

	public int active_status;
	
	public ArrayList<MYShareContent> share_info;

    /**
     * Returns null when cover_img is null; otherwise it gives that image's URL.
     */
    public String getCoverImageUrl() {
        return this.cover_img == null ? null : this.cover_img.getUrl();
    }
    
}
