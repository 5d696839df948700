/*
 * DTO for a store's main page: store info, decoration modules, share entries, category parts, a
 * show_items flag, button info, coupons and mini-program share info. getSharePlatforms turns the
 * share entries into the platforms to offer, and isGrouponStore passes the question on to the
 * store info.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponShareMiniProgramInfo;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYStoreButtonInfo;
import com.mia.miababy.model.MYStoreDecoration;
import com.mia.miababy.model.MYStoreInfo;
import com.mia.miababy.model.MYStorePart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreMainDTO extends BaseDTO {

    public StoreMainData content;

    /**
     * Lists the platforms in the same order as the share entries and keeps any duplicates. When
     * share is null or empty it falls back to weixin then friends, so the array is never empty.
     * content must be non-null before this is called.
     */
    public MYShareContent.SharePlatform[] getSharePlatforms() {
        List<MYShareContent.SharePlatform> list = new ArrayList<MYShareContent.SharePlatform>();
        if (this.content.share == null || this.content.share.size() == 0) {
            list.add(MYShareContent.SharePlatform.weixin);
            list.add(MYShareContent.SharePlatform.friends);
        } else {
            for (MYShareContent content : this.content.share) {
                list.add(content.platform);
            }
        }

        return list.toArray(new MYShareContent.SharePlatform[0]);
    }

	/**
	 * Gives false when content or store_info is missing; otherwise it returns the store info's own
	 * isGrouponStore result.
	 */
	public boolean isGrouponStore() {
		return this.content != null && this.content.store_info != null ? this.content.store_info.isGrouponStore() : false;
	}

    public static class StoreMainData implements Serializable {
        public MYStoreInfo store_info; //店铺信息
        public ArrayList<MYStoreDecoration> decoration; //店铺设置(装修)模块
        public ArrayList<MYShareContent> share;//分享内容
        public ArrayList<MYStorePart> categories;//商家商品列表
        //0 :店铺首页没有商品的时候不展示商品 1 ： 店铺首页没有商品的时候展示全部商品
        public int show_items;

        public MYStoreButtonInfo button_info;//店铺按钮信息对象
        public ArrayList<MYCoupon> coupon_list;//优惠券列表
		public GrouponShareMiniProgramInfo store_share_info;//小程序分享
    }
}
