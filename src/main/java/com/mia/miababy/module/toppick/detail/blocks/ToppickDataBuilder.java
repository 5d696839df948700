/*
 * Turns a product detail response, its sale info and an optional brand into the ordered list of
 * blocks the toppick detail page shows. buildProductItems stores its inputs in static fields, then
 * calls one builder per block in display order. Each builder reads those fields and returns null
 * when its data is absent, and every null is dropped at the end. The helpers therefore work only
 * during a buildProductItems call, and two calls must not overlap. Several builders set isLast,
 * isSeparated or isNewLine by checking which later blocks will exist, so the closing block of a
 * group carries the divider.
 */
package com.mia.miababy.module.toppick.detail.blocks;

import android.text.TextUtils;

import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailInfo;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.ProductBenefits;
import com.mia.miababy.model.ProductBrand;
import com.mia.miababy.module.product.detail.data.ActivityBannerItem;
import com.mia.miababy.module.product.detail.data.GroupModularItem;
import com.mia.miababy.module.product.detail.data.GroupSubjectItem;
import com.mia.miababy.module.product.detail.data.GrouponNoteItem;
import com.mia.miababy.module.product.detail.data.ItemBenefitInfo;
import com.mia.miababy.module.product.detail.data.ItemNoticeItem;
import com.mia.miababy.module.product.detail.data.ProductDetailItem;
import com.mia.miababy.module.product.detail.data.RankItem;

import java.util.ArrayList;
import java.util.Collections;

public final class ToppickDataBuilder {

	/**
	 * Inputs of the current build. The first two are reset to null when it ends, while saleData
	 * keeps the last sale info.
	 */
	private static MYProductDetail productDetail;
	private static MYProductDetailInfo productInfo;
	private static MYProductDetailSaleInfo saleData;

	public static ArrayList<ToppickItem> buildProductItems(MYProductDetail detail, MYProductDetailSaleInfo saleInfo, ProductBrand brand) {
		// Any of these missing returns null rather than an empty list, so the caller must handle
		// both.
		if (detail == null || detail.productDetailInfo == null || saleInfo == null) return null;

		productDetail = detail;
		productInfo = detail.productDetailInfo;
		saleData = saleInfo;

		ArrayList<ToppickItem> items = new ArrayList<>();

		items.add(buildTopImage());
		// Groupon and second kill exclude each other. buildGroupon runs again here only as a test,
		// and second kill is added only when there is no groupon info. For example, sale info
		// holding both grouponInfo and secondKillInfo yields just the groupon block.
		items.add(buildGroupon());
		// 拼团商品不展示秒杀
		if (buildGroupon() == null) {
			items.add(buildSecondKill());
		}
		items.add(buildNamePrice());
		items.add(buildExtendActivityBanner());
		items.add(buildTitleItem());

		// Coupon rows come before activity rows, and both come from the same benefits list.
		// Neither builder runs when that list is null or empty, because both iterate it without a
		// null check.
		if (productDetail.benefits != null && !productDetail.benefits.isEmpty()) {
			items.addAll(buildCouponBenefits());
			items.addAll(buildActivityBenefits());
		}

		items.add(buildMiCoinAndPickPoint());
		// Each call builds a fresh list, so the check and the add produce two separate lists; only
		// the second one is kept.
		if (buildNoticeItems() != null) {
			items.addAll(buildNoticeItems());
		}

		items.add(buildGroupModular());
		items.add(buildGroupNote());
		// Rates, rank and subject blocks are added in this order, and each earlier one checks
		// whether the later ones exist to decide whether it closes the group.
		items.add(buildExtendRates());
		items.add(buildExtendRankList());
		items.add(buildExtendSubjectList());
		items.add(buildBrandItem(brand));

		items.add(buildAttributes());
		items.add(buildFactory());
		items.addAll(buildDetailImages());

		productInfo = null;
		productDetail = null;

		// Absent blocks come back as null, and removing every null leaves only real blocks for the
		// adapter.
		items.removeAll(Collections.singleton(null));

		return items;
	}


	private static ToppickItem buildTopImage() {
		ImageItem item = new ImageItem();
		item.images = productInfo.item_top_pics;
		// title holds the commission proportion and stays null without sale info; description
		// holds the top video.
		item.title = saleData.saleInfo != null ? saleData.saleInfo.getCommissionProportion() : null;
		item.description = productInfo.top_video;
		return item;
	}

	private static ToppickItem buildSecondKill() {
		SecondKillItem item = null;
		if (saleData.secondKillInfo != null) {
			item = new SecondKillItem();
			item.secondKillInfo = saleData.secondKillInfo;
			// desc carries the product id.
			item.desc = productInfo.id;
		}
		return item;
	}

	private static ToppickGrouponData buildGroupon() {
		ToppickGrouponData item = null;
		if (saleData.grouponInfo != null) {
			item = new ToppickGrouponData();
			item.priceTag = saleData.grouponInfo.getToppickGrouponPriceTag();
			item.signLists = saleData.grouponInfo.groupon_sign_lists;
			item.endTime = saleData.grouponInfo.groupon_end_time;
			item.totalPerson = saleData.grouponInfo.total_person;
			item.soldText = saleData.grouponInfo.groupon_sold_text;
			item.notice = saleData.grouponInfo.groupon_notice;
		}
		return item;
	}

	private static ToppickNamePriceData buildNamePrice() {
		ToppickNamePriceData item = new ToppickNamePriceData();
		item.name = productInfo.name;
		item.fullName = productInfo.item_full_name;
		item.nameAdded = productInfo.name_added;
		item.salePrice = saleData.getProductSalePrice();
		item.factoryName = productInfo.pick_factory_name;
		item.plusMark = productInfo.post_tax_mark_plus;
		if (saleData.saleInfo != null) {
			item.commissionProportion = saleData.saleInfo.getCommissionProportion();
			item.commissionNote = saleData.saleInfo.getCommissionNote();
		}
		return item;
	}

	private static ActivityBannerItem buildExtendActivityBanner() {
		ActivityBannerItem item = null;
		if (productDetail.activity_banner != null) {
			item = new ActivityBannerItem();
			item.activityBanner = productDetail.activity_banner;
		}
		return item;
	}

	private static TitleItem buildTitleItem() {
		TitleItem item = null;
		if (!TextUtils.isEmpty(saleData.item_choosed_string)) {
			item = new TitleItem();
			item.text = saleData.item_choosed_string;
			item.isNewLine = true;
		}
		return item;
	}

	private static ToppickBuyInfoData buildMiCoinAndPickPoint() {
		ToppickBuyInfoData item = null;
		if (productDetail.buyInfo != null) {
			item = new ToppickBuyInfoData();
			item.buyInfos = productDetail.buyInfo;
			// Starts a new line only when no benefit rows sit above it.
			item.isNewLine = productDetail.benefits == null || productDetail.benefits.isEmpty();
			item.isSeparated = true;
		}
		return item;
	}

	private static RatesItem buildExtendRates() {
		RatesItem item = null;
		// No rates block is built when rateCount is zero or negative.
		if (productInfo.rateCount > 0) {
			item = new RatesItem();
			item.rateCount = productInfo.rateCount;
			item.rates = productInfo.rates;

			item.productId = productInfo.id;
			item.feedbackRate = productInfo.feedback_rate;
			item.tagInfos = productDetail.tagInfos;
			item.skipUrl = productInfo.group_skip_url;
			// Separated only when neither a rank block nor a subject block follows it.
			item.isSeparated = (productDetail.rank_info == null || productDetail.rank_info.isEmpty()) && (productDetail.groupSubjectInfoList == null || productDetail.groupSubjectInfoList.isEmpty());
		}
		return item;
	}

	private static ArrayList<ProductDetailItem> buildCouponBenefits() {

		ArrayList<ProductDetailItem> detailItemList = new ArrayList<>();

		for (int i = 0; i < productDetail.benefits.size(); i++) {
			ProductBenefits benefit = productDetail.benefits.get(i);
			if (benefit.isCoupon()) {
				ItemBenefitInfo data = new ItemBenefitInfo();
				data.hasPromotion = true;
				data.productId = productInfo.id;

				data.benefitType = benefit.type;
				data.benefitDesc = benefit.benefit_des;
				data.couponList = benefit.coupon_lists;

				data.isAlwaysVisible = true;

				// This counts all benefits, coupons and activities alike. It is true only when the
				// whole list has exactly one entry, which must then be this coupon.
				data.hasSeparator = productDetail.benefits.size() == 1;

				if (detailItemList.isEmpty()) {
					// Only the first coupon row gets the subtitle.
					data.subtitle = "领券：";
				}
				detailItemList.add(data);
			}
		}

		return detailItemList;
	}

	private static ArrayList<ProductDetailItem> buildActivityBenefits() {

		ArrayList<ProductDetailItem> detailItemList = new ArrayList<>();

		for (int i = 0; i < productDetail.benefits.size(); i++) {
			ProductBenefits benefit = productDetail.benefits.get(i);
			if (!benefit.isCoupon()) {
				ItemBenefitInfo data = new ItemBenefitInfo();
				data.hasPromotion = true;
				data.productId = productInfo.id;

				data.benefitType = benefit.type;
				data.benefitDesc = benefit.benefit_des;
				data.markName = benefit.mark_name;
				data.promotionInfo = benefit.promotion_info;
				data.couponList = benefit.coupon_lists;
				data.spuList = benefit.spu_lists;
				if (detailItemList.isEmpty()) {
					data.subtitle = "活动：";
				}
				detailItemList.add(data);
			}
		}

		// A second pass, run once the count is known: only the first activity row is always
		// visible, and only the last one has a separator. For example, three activities give
		// visibility true, false, false and separators false, false, true.
		for (int i = 0; i < detailItemList.size(); i++) {
			ProductDetailItem data = detailItemList.get(i);
			data.isAlwaysVisible = i == 0;
			data.hasSeparator = i == detailItemList.size() -1;
		}

		return detailItemList;
	}

	private static ArrayList<ProductDetailItem> buildNoticeItems() {

		ArrayList<ProductDetailItem> detailItemList = null;

		if (productDetail.item_notice_list != null && !productDetail.item_notice_list.isEmpty()) {
			detailItemList = new ArrayList<>();
			for (int i = 0; i < productDetail.item_notice_list.size(); i++) {
				ItemNoticeItem data = new ItemNoticeItem();
				data.noticeAttribute = productDetail.item_notice_list.get(i);
				data.selected = true;

				// The last notice is marked isLast and gets no separator; every earlier notice
				// gets a separator.
				if (i == productDetail.item_notice_list.size() - 1) {
					data.isLast = true;
				} else {
					data.hasSeparator = true;
				}
				detailItemList.add(data);
			}
		}

		return detailItemList;
	}

	private static GroupModularItem buildGroupModular() {
		GroupModularItem item = null;
		if (saleData != null && saleData.group_modular_info != null) {
			item = new GroupModularItem();
			item.isLast = true;
			item.modularInfo = saleData.group_modular_info;
			item.modularExtra = CouponTheme.defaultTheme();
		}
		return item;
	}

	private static GrouponNoteItem buildGroupNote() {
		GrouponNoteItem item = null;
		if (saleData.grouponInfo != null && saleData.grouponInfo.groupon_note != null) {
			item = new GrouponNoteItem();
			item.grouponNote = saleData.grouponInfo.groupon_note;
			item.isLast = true;
		}
		return item;
	}

	private static RankItem buildExtendRankList() {
		RankItem item = null;
		if (productDetail.rank_info != null && !productDetail.rank_info.isEmpty()) {
			item = new RankItem();
			item.rankList = productDetail.rank_info;
			item.isRankOnly = true;
			item.isAlwaysVisible = true;
			// The rank block closes the group only when no subject block follows it.
			item.isLast = productDetail.groupSubjectInfoList == null || productDetail.groupSubjectInfoList.isEmpty();
		}
		return item;
	}

	private static GroupSubjectItem buildExtendSubjectList() {
		GroupSubjectItem item = null;
		if (productDetail.groupSubjectInfoList != null && !productDetail.groupSubjectInfoList.isEmpty()) {
			item = new GroupSubjectItem();
			item.subjectList = productDetail.groupSubjectInfoList;
			item.subjectModule = CouponTheme.defaultTheme();
			item.isLast = true;
		}
		return item;
	}

	private static BrandItem buildBrandItem(ProductBrand brand) {
		BrandItem item = null;
		if (brand != null) {
			item = new BrandItem();
			item.brandExtendInfo = brand.item_brand_extend_info;
			if (brand.item_brand_items != null && brand.item_brand_items.productInfos != null) {
				// brandExtendInfo is the same object as brand.item_brand_extend_info, so these
				// writes change the brand passed in. The brand products are copied only when
				// item_brand_items and its productInfos exist.
				item.brandExtendInfo.brandExtendProductList = brand.item_brand_items.productInfos;
				item.brandExtendInfo.exp_id = brand.item_brand_items.exp_id;
				item.brandExtendInfo.recs_id = brand.item_brand_items.recs_id;
				item.brandExtendInfo.ruuid = brand.item_brand_items.ruuid;
				item.brandExtendInfo.sku = brand.item_brand_items.sku;
			}
			item.isSeparated = true;
		}
		return item;
	}

	private static AttributesItem buildAttributes() {
		AttributesItem item = null;
		if (productDetail.attributes != null && !productDetail.attributes.isEmpty()) {
			item = new AttributesItem();
			item.attributes = productDetail.attributes;
		}
		return item;
	}

	private static ToppickFactoryData buildFactory() {
		ToppickFactoryData item = null;
		if (!TextUtils.isEmpty(productInfo.pick_short_content)) {
			item = new ToppickFactoryData();
			item.factoryUrl = productInfo.pick_factory_url;
			item.shortContent = productInfo.pick_short_content;
		}
		return item;
	}

	private static ArrayList<SingleImageItem> buildDetailImages() {
		ArrayList<SingleImageItem> items = new ArrayList<>();
		// productInfo is still set here, since it is cleared only after this builder runs. Each
		// detail picture becomes one SingleImageItem, in list order.
		if (productInfo != null && productInfo.detail_pic_list != null) {
			for (MYImage image : productInfo.detail_pic_list) {
				SingleImageItem item = new SingleImageItem();
				item.image = image;
				items.add(item);
			}
		}
		return items;
	}
}
