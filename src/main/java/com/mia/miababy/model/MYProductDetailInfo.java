/*
 * Holds the core product detail read from JSON and derives identifiers and display text from it.
 * The SPU flags drive the rest: isSpu and spu_type decide which id getSkuId returns and whether
 * canBeSoldAlone holds. The share and picture helpers fall back to a default when data is missing.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYProductDetailInfo extends MYData {

    public String feedback_rate; // 赞好评
    @SerializedName("koubei_counts")
    public int rateCount;
    @SerializedName("koubei_lists")
    public ArrayList<MYProductRate> rates; //评价信息
    @SerializedName("wap_consult")
    public String faqUrl;
    public MYBannerInfo certified_guarantee;//妈妈保证信息
    @SerializedName("item_brand_info")
    public MYBrand brand;//品牌信息
    public ArrayList<MYImage> item_top_pics; //商品的所有图片
    public ArrayList<MYImage> detail_pic_list;//商品详情的图片
    public ArrayList<MYSpuInfo> spu_lists;//部分商品拥有的多个属性的商品列表
    @SerializedName("county_info")
    public MYCountyInfo countyInfo; // 商品所属的国家
    public boolean collection_by_me; // 是否已经被收藏
    public String group_skip_url;//一起拼的跳转页的地址
    public int spu_type; // 0是多异构，1是单异构
    public int is_spu; // 是否是SPU商品
    public int is_single_sale; // 是否可以单独销售
    public String name_added; // 副名称
    public String item_full_name; // 全名

    public String pre_sale_string;//预购标签
    public String huabei_desc; // 是否可用花呗支付的描述
    public String post_tax_mark;//关税水印
    public String post_tax_mark_plus;//关税水印
    public String share_desc;//---分享的商品推广信息---
    public String share_make_name;//分享的商品的赚钱的名字
    public String preheating_price;

    public String pick_short_content; // 妈咪拣货短描述
    public String pick_factory_name;  // 工厂直供  //现在改成妈咪拣货
    public String pick_factory_url;   // 跳转URL地址

    public String top_video;         //详情页的导购短视频连接地址
    public String name;//商品名称

    public boolean isSpu(){
        return is_spu == 1;
    }
    public boolean isSingleSpu(){
        return isSpu() && spu_type == 1;
    }

    public boolean isShowSharePromotion(){
        // Both share_make_name and share_desc must be non-empty.
        return !TextUtils.isEmpty(this.share_make_name) && !TextUtils.isEmpty(this.share_desc);
    }

    public String getSkuId(){
        String id = null;
        // A non-SPU product returns its own inherited id. A single-variant SPU (spu_type 1) takes
        // the first item of the first SPU entry, or "" if either list is empty. A multi-variant
        // SPU gets null.
        if(!this.isSpu()){
            id = this.id;
        }else if(this.isSingleSpu()){
            id = this.spu_lists.isEmpty() ? "" : spu_lists.get(0).items.isEmpty() ? "" : this.spu_lists.get(0).items.get(0).id;
        }
        return id;
    }

    public String getFirstPic(){
        String firstPic = "";
        // Returns an empty string, not null, when there are no top pictures.
        if (this.item_top_pics != null && !this.item_top_pics.isEmpty()) {
            return this.item_top_pics.get(0).getUrl();
        }
        return firstPic;
    }

    public String getShareDescription() {
        String text = null;
        // Prefers the sub-name and falls back to the product name.
        if(!TextUtils.isEmpty(this.name_added)){
            text = this.name_added;
        }else {
            text = this.name;
        }
        return text;
    }

    // 是否可单独售卖
    public boolean canBeSoldAlone() {
        // Any SPU can be sold alone; otherwise is_single_sale must be exactly 1.
        return isSpu() || (!isSpu() && this.is_single_sale == 1);
    }
}
