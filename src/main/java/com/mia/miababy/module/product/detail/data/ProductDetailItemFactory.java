/*
 * Turns a product detail, its sale info, the recommended products and the brand data into the
 * ordered item list for the detail page. buildItems first stores the detail, its detail info and
 * the sale info in static fields. It then calls each private build method in a fixed order, and
 * those methods read the static fields instead of taking parameters. Each build method returns
 * null when its data is absent, and buildItems strips those nulls at the end. The build methods
 * therefore only work after buildItems has set the shared fields.
 */
package com.mia.miababy.module.product.detail.data;

import android.text.TextUtils;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailInfo;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.ProductBenefits;
import com.mia.miababy.model.ProductBrand;
import com.mia.miababy.model.RecommendProductContent;

import java.util.ArrayList;
import java.util.Collections;

/** 把商品详情数据转化为列表Item的工厂类
 * */
public final class ProductDetailItemFactory {
    /**
     * Inputs shared by every build method, assigned at the start of buildItems. detail and
     * detailInfo are cleared afterwards; saleInfo keeps its last value.
     */
    private static MYProductDetail detail;
    private static MYProductDetailInfo detailInfo;
    private static MYProductDetailSaleInfo saleInfo;

    /**
     * Returns null when detail, its productDetailInfo or saleInfo is null. Otherwise it returns a
     * list that always holds at least the name and price item, because buildNamePriceItem never
     * returns null. recommendProducts and productBrand may be null; their items are then left out.
     */
    public static ArrayList<ProductDetailItem> buildItems(MYProductDetail detail,
                                                          MYProductDetailSaleInfo saleInfo,
                                                          RecommendProductContent recommendProducts,
                                                          ProductBrand productBrand) {
        if (detail == null || detail.productDetailInfo == null || saleInfo == null){
            return null;
        }
        // These must be assigned before the build calls below, because every build method reads
        // them.
        ProductDetailItemFactory.detail = detail;
        ProductDetailItemFactory.detailInfo = detail.productDetailInfo;
        ProductDetailItemFactory.saleInfo = saleInfo;

        ArrayList<ProductDetailItem> result = new ArrayList<>();

        result.add(buildGrouponItem());
        // This second call builds a fresh groupon item only to test whether one exists. A
        // second-kill item is added only when the sale info has no groupon info. Example:
        // grouponInfo is null and secondKillInfo is non-null, so null is added above, then a
        // SecondKillItem here.
        if (ProductDetailItemFactory.buildGrouponItem() == null) {
            result.add(buildSeckillItem());
        }

        // Always non-null, so the result list is never empty.
        result.add(buildNamePriceItem());

        result.add(buildBuyInfoItem());
        result.add(buildActivityBannerItem());

        // The groupon promotion heading sits directly before the benefit items. It is null unless
        // a groupon product has benefits.
        result.add(buildGrouponPromotionItem());
        // buildBenefitItems loops over detail.benefits without a null check, so it relies on this
        // guard.
        if (detail.benefits != null && !detail.benefits.isEmpty()) {
            result.addAll(buildBenefitItems());
        }

        result.add(buildQualityServiceItem());

        // The check and the add each call buildNoticeItems, so two lists are built and only the
        // second is added. addAll needs a non-null list, which is why the check is there.
        if (buildNoticeItems() != null){
            result.addAll(buildNoticeItems());
        }
        result.add(buildChosenItem());

        result.add(buildGroupModularItem());
        result.add(buildGrouponNoteItem());
        result.add(buildRateItem());
        result.add(buildRankItem());
        result.add(buildGroupSubjectItem());
        result.add(buildShopInfoItem());

        // Store info replaces brand info when the inner sale info says to show the store.
        // Otherwise the brand item is used, and it is null for groupon products.
        if(saleInfo.saleInfo != null && saleInfo.saleInfo.isShowStoreInfo()){
            result.add(buildStoreInfoItem(productBrand));
        }else{
            result.add(buildBrandInfoItem(productBrand));
        }
        result.add(buildRecommendItem(recommendProducts));

        // 释放掉数据
        ProductDetailItemFactory.detailInfo = null;
        ProductDetailItemFactory.detail = null;

        //去掉空值
        result.removeAll(Collections.singleton(null));
        return result;
    }

    /**
     * Returns null without recommendation content. Otherwise it copies the title, the product list
     * and the recommendation ids; the product list itself may still be null.
     */
    private static ProductDetailItem buildRecommendItem(RecommendProductContent recommendProducts) {
        if( recommendProducts == null ){
            return null;
        }
        RecommendItem item = new RecommendItem();
        item.title = recommendProducts.title;
        item.productList = recommendProducts.productInfos;
        item.expId = recommendProducts.exp_id;
        item.recsId = recommendProducts.recs_id;
        item.sku = recommendProducts.sku;
        item.ruuid = recommendProducts.ruuid;
        return item;
    }

    /**
     * Groupon products, and brands without brand items or brand extend info, get no brand item.
     */
    private static ProductDetailItem buildBrandInfoItem(ProductBrand productBrand) {
        if (productBrand == null || productBrand.item_brand_items == null || productBrand.item_brand_extend_info == null || saleInfo.isGrouponProduct()){
            return null;
        }
        BrandInfoItem item = new BrandInfoItem();
        item.brandExtendInfo = productBrand.item_brand_extend_info;
        // The guard already ensures item_brand_items is non-null, so only productInfos decides
        // whether to copy. The writes go into the same brandExtendInfo object held by
        // productBrand, which is changed in place.
        if (productBrand.item_brand_items != null && productBrand.item_brand_items.productInfos != null) {
            item.brandExtendInfo.brandExtendProductList = productBrand.item_brand_items.productInfos;
            item.brandExtendInfo.exp_id = productBrand.item_brand_items.exp_id;
            item.brandExtendInfo.recs_id = productBrand.item_brand_items.recs_id;
            item.brandExtendInfo.ruuid = productBrand.item_brand_items.ruuid;
            item.brandExtendInfo.sku = productBrand.item_brand_items.sku;
        }
        item.isAlwaysVisible = true;
        return item;
    }

    /**
     * Builds the store item from store_info. When items_recommend has productInfos, it writes them
     * and their ids into that same store_info object. Unlike the brand item, it is still built for
     * groupon products.
     */
    private static ProductDetailItem buildStoreInfoItem(ProductBrand productBrand) {
        if( productBrand == null || productBrand.store_info == null){
            return null;
        }
        BrandInfoItem item = new BrandInfoItem();
        item.storeInfo = productBrand.store_info;
        if (productBrand.items_recommend != null && productBrand.items_recommend.productInfos != null) {
            item.storeInfo.storeProductList = productBrand.items_recommend.productInfos;
            item.storeInfo.exp_id = productBrand.items_recommend.exp_id;
            item.storeInfo.recs_id = productBrand.items_recommend.recs_id;
            item.storeInfo.ruuid = productBrand.items_recommend.ruuid;
            item.storeInfo.sku = productBrand.items_recommend.sku;
        }
        item.isAlwaysVisible = true;
        return item;
    }
    /**
     * Returns null when there are no group subject entries. When present, the item is always
     * visible.
     */
    private static ProductDetailItem buildGroupSubjectItem() {
        if (detail.groupSubjectInfoList == null || detail.groupSubjectInfoList.isEmpty()) {
            return null;
        }
        GroupSubjectItem item = new GroupSubjectItem();
        item.subjectList = detail.groupSubjectInfoList;
        item.isAlwaysVisible = true;
        return item;
    }

    /**
     * Returns null without rank info. The item starts expanded. It is always visible only when no
     * group subject item comes after it.
     */
    private static ProductDetailItem buildRankItem() {
        if (detail.rank_info == null || detail.rank_info.isEmpty()) {
            return null;
        }
        RankItem item = new RankItem();
        item.rankList = detail.rank_info;
        // Example: two group subject entries make this false, and an empty or null subject list
        // makes it true.
        item.isAlwaysVisible = !((detail.groupSubjectInfoList != null && !detail.groupSubjectInfoList.isEmpty()));
        item.isExpanded = true;
        return item;
    }

    /**
     * Skipped when rateCount is zero or negative.
     */
    private static ProductDetailItem buildRateItem() {
        if( detailInfo.rateCount <= 0){
            return null;
        }
        RateItem item = new RateItem();
        item.rateCount = detailInfo.rateCount;
        item.rates = detailInfo.rates;
        item.rateId = detailInfo.id;
        item.feedbackRate = detailInfo.feedback_rate;
        item.tagInfos = detail.tagInfos;
        item.skipUrl = detailInfo.group_skip_url;
        // Repeats the skip conditions of buildRankItem and buildGroupSubjectItem: the item is
        // always visible only when neither of those items will follow. Example: an empty rank_info
        // with one subject entry gives false.
        item.isAlwaysVisible = (detail.rank_info == null || detail.rank_info.isEmpty())
                && (detail.groupSubjectInfoList == null || detail.groupSubjectInfoList.isEmpty());
        return item;
    }

    /**
     * Needs both grouponInfo and its groupon_note to be present.
     */
    private static ProductDetailItem buildGrouponNoteItem() {
        if (saleInfo.grouponInfo == null || saleInfo.grouponInfo.groupon_note == null) {
            return null;
        }
        GrouponNoteItem item = new GrouponNoteItem();
        item.grouponNote = saleInfo.grouponInfo.groupon_note;
        item.isAlwaysVisible = true;
        return item;
    }

    private static ProductDetailItem buildGroupModularItem() {
        // saleInfo cannot be null here, because buildItems returns early in that case. Only
        // group_modular_info decides whether the item is built.
        if (saleInfo == null || saleInfo.group_modular_info == null ) {
            return null;
        }
        GroupModularItem item = new GroupModularItem();
        item.isAlwaysVisible = true;
        item.modularInfo = saleInfo.group_modular_info;
        return item;
    }

    private static ProductDetailItem buildChosenItem() {
        // Returns null when item_choosed_string is null or empty.
        if( TextUtils.isEmpty(saleInfo.item_choosed_string)){
            return null;
        }
        ChosenItem item = new ChosenItem();
        item.chosenString = saleInfo.item_choosed_string;
        item.isAlwaysVisible = true;
        return item;
    }

    /**
     * Builds one item per notice. Every item except the last is highlighted; the last one is
     * always visible instead. Example: three notices give highlighted, highlighted, always
     * visible. Returns null when there are no notices.
     */
    private static ArrayList<ProductDetailItem> buildNoticeItems() {
        if(detail.item_notice_list == null || detail.item_notice_list.isEmpty() ){
            return null;
        }
        ArrayList<ProductDetailItem> result = new ArrayList<>();
        for (int i = 0; i < detail.item_notice_list.size(); i++) {
            ItemNoticeItem item = new ItemNoticeItem();
            item.noticeAttribute = detail.item_notice_list.get(i);
            if (i == detail.item_notice_list.size() - 1) {
                item.isAlwaysVisible = true;
            }
            else {
                item.isHighlighted = true;
            }
            result.add(item);
        }
        return result;
    }

    /**
     * Returns null when there is no groupon info. Prices, tags and texts come from grouponInfo.
     * The market price comes from the sale info itself.
     */
    private static ProductDetailItem buildGrouponItem() {
        if (saleInfo.grouponInfo == null){
            return null;
        }
        GrouponItem item = new GrouponItem();
        item.price = saleInfo.grouponInfo.getPrice();
        item.marketPrice = saleInfo.getMarketPrice();
        item.priceTag = saleInfo.grouponInfo.getGrouponPriceTag();
        item.signLists = saleInfo.grouponInfo.groupon_sign_lists;
        item.endTime = saleInfo.grouponInfo.groupon_end_time;
        item.totalPerson = saleInfo.grouponInfo.total_person;
        item.soldText = saleInfo.grouponInfo.groupon_sold_text;
        item.grouponNotice = saleInfo.grouponInfo.groupon_notice;
        if (saleInfo.saleInfo != null) {
            item.commissionProportion = saleInfo.saleInfo.getCommissionProportion();
            item.commissionNote = saleInfo.saleInfo.getCommissionNote();
        }
        return item;
    }

    private static ProductDetailItem buildSeckillItem() {
        // Returns null when there is no second-kill info. Otherwise it copies that info, the
        // product id and, when the inner sale info exists, the commission text.
        if (saleInfo.secondKillInfo == null){
            return null;
        }
        SecondKillItem item = new SecondKillItem();
        item.secondKillInfo = saleInfo.secondKillInfo;
        item.productId = detailInfo.id;
        if (saleInfo.saleInfo != null) {
            item.commissionProportion = saleInfo.saleInfo.getCommissionProportion();
            item.commissionNote = saleInfo.saleInfo.getCommissionNote();
        }
        return item;
    }

    // 商品名称与价格
    private static ProductDetailItem buildNamePriceItem() {
        // Always built. It reads sale_price and market_price from saleInfo.saleInfo when present.
        NamePriceData item = new NamePriceData();
        if (saleInfo.saleInfo != null) {
            item.salePrice = saleInfo.saleInfo.sale_price;
            item.marketPrice = saleInfo.saleInfo.market_price;
        }
        item.preheatingPrice = detailInfo.preheating_price;
        item.postTaxMark = detailInfo.post_tax_mark;
        item.postTaxMarkPlus = detailInfo.post_tax_mark_plus;
        item.name = detailInfo.name;
        item.nameAdded = detailInfo.name_added;
        item.itemFullName = detailInfo.item_full_name;
        item.countyInfo = detailInfo.countyInfo;
        item.preSaleString = detailInfo.pre_sale_string;
        item.huabeiDesc = detailInfo.huabei_desc;
        item.isSpu = detailInfo.isSpu();
        item.isGrouponProduct = saleInfo.isGrouponProduct();
        item.hasShopInfo = detail.shopInfo != null;
        item.isSoldOut = saleInfo.isSoldOut();
        item.canBeSoldAlone = detailInfo.canBeSoldAlone();
        // isSecondKillStarted keeps its default when there is no second-kill info.
        if (saleInfo.secondKillInfo != null) {
            item.isSecondKillStarted = saleInfo.secondKillInfo.isStart();
        }
        if (saleInfo.saleInfo != null) {
            item.commissionProportion = saleInfo.saleInfo.getCommissionProportion();
            item.commissionNote = saleInfo.saleInfo.getCommissionNote();
        }
        // A non-null but empty buyInfo still makes this false, even though buildBuyInfoItem skips
        // an empty list. Example: buyInfo is an empty list and there is no banner, giving false.
        item.isAlwaysVisible = (detail.buyInfo == null) && (detail.activity_banner == null);
        item.isExpanded = true;
        return item;
    }

    private static ProductDetailItem buildBuyInfoItem() {
        if (detail.buyInfo == null || detail.buyInfo.isEmpty()) {
            return null;
        }
        BuyInfoItem item = new BuyInfoItem();
        item.buyInfoList = detail.buyInfo;
        // Always visible only when no activity banner item comes after it.
        item.isAlwaysVisible = detail.activity_banner == null;
        return item;
    }

    private static ProductDetailItem buildActivityBannerItem() {
        // Returns null without a banner. Otherwise the item is always visible.
        if (detail.activity_banner == null) {
            return null;
        }
        ActivityBannerItem item = new ActivityBannerItem();
        item.activityBanner = detail.activity_banner;
        item.isAlwaysVisible = true;
        return item;
    }

    private static ProductDetailItem buildGrouponPromotionItem() {
        // Built only for groupon products that have at least one benefit. The title comes from
        // string resources.
        if (!saleInfo.isGrouponProduct() || detail.benefits == null || detail.benefits.isEmpty() ) {
            return null;
        }
        GrouponPromotionItem item = new GrouponPromotionItem();
        item.title = ResourceUtils.getString(R.string.product_detail_groupon_promotion_title);
        item.isHighlighted = true;
        return item;
    }

    /**
     * Relies on buildItems having checked that detail.benefits is non-null and non-empty. Every
     * benefit item is highlighted and marked top, and only the last one is always visible.
     */
    private static ArrayList<ProductDetailItem> buildBenefitItems() {
        ArrayList<ProductDetailItem> result = new ArrayList<>();
        for (int i = 0; i < detail.benefits.size(); i++) {
            ProductBenefits benefit = detail.benefits.get(i);
            ItemBenefitInfo item = new ItemBenefitInfo();
            item.productId = detailInfo.id;
            item.benefitType = benefit.type;
            item.benefitDesc = benefit.benefit_des;
            item.markName = benefit.mark_name;
            item.promotionInfo = benefit.promotion_info;
            item.couponList = benefit.coupon_lists;
            item.spuList = benefit.spu_lists;
            item.isGrouponProduct = saleInfo.isGrouponProduct();
            item.isHighlighted = true;
            item.isTop = true;
            if (i == detail.benefits.size() - 1) {
                item.isAlwaysVisible = true;
            }
            result.add(item);
        }
        return result;
    }

    private static ProductDetailItem buildQualityServiceItem() {
        // Skipped only when both parts are null, so one of the two fields may still be null on the
        // item.
        if (detail.item_quality == null && detail.item_service == null ) {
            return null;
        }
        QualityServiceItem item = new QualityServiceItem();
        item.qualityInfo = detail.item_quality;
        item.serviceInfo = detail.item_service;
        item.isAlwaysVisible = true;
        return item;
    }

    private static ProductDetailItem buildShopInfoItem() {
        // Returns null without shop info. Otherwise the item is always visible.
        if (detail.shopInfo == null) {
            return null;
        }
        ShopInfoItem item = new ShopInfoItem();
        item.shopInfo = detail.shopInfo;
        item.isAlwaysVisible = true;
        return item;
    }
}
