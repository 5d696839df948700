/*
 * Group-buy data for the product and detail pages: banners, coupons, pictures, price, member
 * counts, timing and status. The constants WAITING, SUCCESS and FAIL are the groupon_status values
 * that this class and GrouponOrderItemInfo compare against, and the boolean helpers turn 1/0 flags
 * into tests.
 */
package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class GrouponInfo extends MYData {
    public MYImage activity_banner;
    public MYBannerInfo rule_banner;
    public String title;
    public ArrayList<MYCoupon> coupon_list;

    public ArrayList<String> item_pic;
    public String item_id;
    public String groupon_son_id;

    public float groupon_price;

    public String desp_text;
    public int max_count;
    public int min_count;
    public String sale_count;
    public int is_max_count;//0:未达到拼团上限 1:达到拼团上限
    public int joined_count;
    public int remaining_second;
    public int is_free;
    public ArrayList<String> joiner_icon;

    //以下字段用于拼团详情
    public int is_self_created;
    public String join_count_txt;
    public int groupon_status;
    public String groupon_status_txt;
    public String tips;
    //领取免单
    public int is_free_open;

    //以下字段用于计算拼团状态
    public long startTime;
    public static final int WAITING = 1;
    public static final int SUCCESS = 2;
    public static final int FAIL = 3;

    public List<MYBannerData> getImages() {
        // Wraps each picture URL in a new MYBannerData with only image_url set, in list order; a
        // null item_pic yields an empty list.
        List<MYBannerData> images = new ArrayList<MYBannerData>();
        String image_url;
        for (int i = 0; i<(item_pic == null ? 0 : item_pic.size()); i++){
            MYBannerData bannerInfo = new MYBannerData();
            image_url = item_pic.get(i);
            bannerInfo.image_url = image_url;
            images.add(bannerInfo);
        }
        return images;
    }

    public boolean isCreator(){
        return is_self_created == 1;
    }

    /**
     * 是否分享
     */
    public boolean isShowShareDialog(){
        // True only for the creator while the status is still WAITING (1).
        return isCreator() && groupon_status == WAITING;
    }

    public boolean isFreeGroupon() {
        return is_free_open == 1;
    }

    /**
     * 是否是团长免单
     */
    public boolean isHeadFree(){
        return is_free == 1;
    }
}
