/*
 * Data for one live room entry. Its int flags (online_display, sale_display, is_show_gift, status)
 * are only read through the boolean helpers, which each compare against a fixed value. The redbag
 * and share_icon getters shield callers from the raw fields.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * 直播首页的数据结构
 */
public class LiveRoomInfo extends MYData {

    /**
     * 点赞的内容banner
     */
    public ArrayList<LiveSaleInfo> banners;

    public String chat_room_id;

    /**
     * 直播间的优惠券信息
     */
    public LiveCoupon coupon;

    /**
     * 直播间的封面图片
     */
    public MYImage cover_image;

    /**
     * 是否显示分享提示
     */
    public int is_show_gift;

    /**
     * 直播id
     */
    public String live_id;

    /**
     * 直播间的信息
     */
    public LiveInfo live_info;

    /**
     * 在线人数是否显示
     */
    public int online_display;

    /**
     * 分享的内容
     */
    public ArrayList<MYShareContent> share_info;

    /**
     * 标题
     */
    public String title;

    /**
     * 用户信息
     */
    public MYUser user_info;

    /**
     * 视频回放地址
     */
    public String play_back_hls_url;

    /**
     * 标签内容
     */
    public String tips;

    /**
     * 优惠券红包
     */
    public LiveRedBagInfo redbag;

    /**
     * 分享icon
     */
    public String share_icon;

    /**
     * 直播状态 1为直播中 2为回放
     */
    public int status;

    /**
     * 销售量是否显示
     */
    public int sale_display;

    /**
     * Returns null when there is no red bag, so callers don't have to check redbag themselves.
     */
    public String getRedBagId(){
        return redbag == null?null:redbag.id;
    }

    /**
     * The share tip text is taken from share_icon.
     */
    public String getShareTipText(){
        return share_icon;
    }

    /**
     * 判断在线人数是否显示
     * @return
     */
    public boolean isShowOnlineCount() {
        // Only 1 shows the online count; 0, missing or any other value hides it.
        if(online_display == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断销售量是否显示
     * @return
     */
    public boolean isShowSaleCount() {
        if(sale_display == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断分享提示是否显示
     * @return
     */
    public boolean isShowShareTip(){
        return is_show_gift == 1;
    }

    /**
     * 是否正在直播
     * @return
     */
    public boolean isLiving(){
        // Status 1 means live now.
        return this.status == 1;
    }

    /**
     * 是否回放
     * @return
     */
    public boolean isPlayback(){
        // Status 2 means playback. Any status other than 1 or 2 makes both isLiving and isPlayback
        // false.
        return this.status == 2;
    }
}
