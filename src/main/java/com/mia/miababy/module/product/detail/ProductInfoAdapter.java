/*
 * Feeds the product info list. Each entry of the owning ProductInfoPage's items list is mapped by
 * its class to a view-type code, and each code to a view class that is built once and then reused
 * through convertView. getItemViewType and getView must agree on these codes, and getViewTypeCount
 * must exceed the largest one. The adapter keeps no data of its own and reads owner.items on every
 * call, so the page replaces that list and calls notifyDataSetChanged to update the rows.
 */
package com.mia.miababy.module.product.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.module.product.detail.data.ActivityBannerItem;
import com.mia.miababy.module.product.detail.data.BrandInfoItem;
import com.mia.miababy.module.product.detail.data.BuyInfoItem;
import com.mia.miababy.module.product.detail.data.ChosenItem;
import com.mia.miababy.module.product.detail.data.GroupModularItem;
import com.mia.miababy.module.product.detail.data.GroupSubjectItem;
import com.mia.miababy.module.product.detail.data.GrouponItem;
import com.mia.miababy.module.product.detail.data.GrouponNoteItem;
import com.mia.miababy.module.product.detail.data.GrouponPromotionItem;
import com.mia.miababy.module.product.detail.data.ItemBenefitInfo;
import com.mia.miababy.module.product.detail.data.ItemNoticeItem;
import com.mia.miababy.module.product.detail.data.NamePriceData;
import com.mia.miababy.module.product.detail.data.ProductDetailItem;
import com.mia.miababy.module.product.detail.data.QualityServiceItem;
import com.mia.miababy.module.product.detail.data.RankItem;
import com.mia.miababy.module.product.detail.data.RateItem;
import com.mia.miababy.module.product.detail.data.RecommendItem;
import com.mia.miababy.module.product.detail.data.SecondKillItem;
import com.mia.miababy.module.product.detail.data.ShopInfoItem;
import com.mia.miababy.module.product.detail.view.BrandExtendView;
import com.mia.miababy.module.product.detail.view.ItemBuyNoticeView;
import com.mia.miababy.module.product.detail.view.ItemCShopView;
import com.mia.miababy.module.product.detail.view.ItemGroupSubjectInfoView;
import com.mia.miababy.module.product.detail.view.ItemNamePriceView;
import com.mia.miababy.module.product.detail.view.ItemPromotionView;
import com.mia.miababy.module.product.detail.view.ItemRatesView;
import com.mia.miababy.module.product.detail.view.ProductBuyInfoView;
import com.mia.miababy.module.product.detail.view.ProductDetailSingleImageView;
import com.mia.miababy.module.product.detail.view.ProductDetailTopListView;
import com.mia.miababy.module.product.detail.view.ProductGrouponDescView;
import com.mia.miababy.module.product.detail.view.ProductGrouponTipView;
import com.mia.miababy.module.product.detail.view.ProductGrouponView;
import com.mia.miababy.module.product.detail.view.ProductItemBaseView;
import com.mia.miababy.module.product.detail.view.ProductTextItemView;
import com.mia.miababy.module.product.detail.view.QualityServiceInfoView;
import com.mia.miababy.module.product.detail.view.RecommendProductListView;
import com.mia.miababy.module.product.detail.view.SecondKillProductView;

final class ProductInfoAdapter extends BaseAdapter {

	/**
	 * The codes 0 to 18 are distinct, so ListView hands a recycled view back only to rows of the
	 * same type.
	 */
	private final int viewTypeNone = 0;
	private final int viewTypeGroupon = 1;
	private final int viewTypeNamePrice = 2;
	private final int viewTypeActivityBanner = 3;
	private final int viewTypeBenefit = 4;
	private final int viewTypeBuyInfo = 5;
	private final int viewTypeGrouponNote = 6;
	private final int viewTypeNotice = 7;
	private final int viewTypeRate = 8;
	private final int viewTypeRank = 9;
	private final int viewTypeShop = 10;
	private final int viewTypeBrand = 11;
	private final int viewTypeChosen = 12;
	private final int viewTypeGrouponPromotion = 13;
	private final int viewTypeSecondKill = 14;
	private final int viewTypeGroupModular = 15;
	private final int viewTypeQualityService = 16;
	private final int viewTypeRecommend = 17;
	private final int viewTypeGroupSubject = 18;
	/**
	 * Must stay one greater than the largest code, 18, because ListView requires every view type
	 * to be below this count.
	 */
	private int viewTypeCount = 19;

	/**
	 * Supplies items, the context for new views, and the optional listener for notice rows.
	 */
	final ProductInfoPage owner;
	
	ProductInfoAdapter(ProductInfoPage owner) {
		this.owner = owner;
	}

	@Override
	public int getItemViewType(int position) {
		// The first matching instanceof wins, so an item matching two branches takes the earlier
		// one.
		ProductDetailItem item = getItemAt(position);
		
		if(item instanceof NamePriceData) {
			return viewTypeNamePrice;
		}else if(item instanceof GrouponItem) {
			return viewTypeGroupon;
		}else if(item instanceof ActivityBannerItem) {
			return viewTypeActivityBanner;
		}else if(item instanceof ItemBenefitInfo) {
			return viewTypeBenefit;
		}else if(item instanceof BuyInfoItem) {
			return viewTypeBuyInfo;
		}else if(item instanceof QualityServiceItem) {
			return viewTypeQualityService;
		}else if(item instanceof GrouponNoteItem){
			return viewTypeGrouponNote;
		}else if(item instanceof RateItem) {
			return viewTypeRate;
		}else if(item instanceof ShopInfoItem){
			return viewTypeShop;
		}else if(item instanceof ItemNoticeItem) {
			return viewTypeNotice;
		}else if(item instanceof ChosenItem) {
			return viewTypeChosen;
		}else if(item instanceof RankItem) {
			return viewTypeRank;
		}else if(item instanceof BrandInfoItem){
			return viewTypeBrand;
		}else if(item instanceof GrouponPromotionItem){
			return viewTypeGrouponPromotion;
		}else if(item instanceof SecondKillItem){
			return viewTypeSecondKill;
		}else if(item instanceof GroupModularItem) {
			return viewTypeGroupModular;
		}else if(item instanceof RecommendItem) {
			return viewTypeRecommend;
		}else if(item instanceof GroupSubjectItem) {
			return viewTypeGroupSubject;
		}

		// An item of no listed class falls through to BaseAdapter, which returns 0, the
		// viewTypeNone code.
		return super.getItemViewType(position);
	}
	
	/**
	 * No bounds or null check is done here; callers rely on getCount to keep position within
	 * owner.items.
	 */
	private ProductDetailItem getItemAt(int position) {
		return this.owner.items.get(position);
	}

	@Override
	public int getViewTypeCount() {
		return this.viewTypeCount;
	}

	@Override
	public int getCount() {
		// A null items list, as before any product data is set, gives an empty list.
		return owner.items == null ? 0 : owner.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Positions here are adapter positions. ListView's wrapping adapter handles the header
		// image and footer added by ProductInfoPage, so they never reach this method.
		int type = this.getItemViewType(position);
		ProductDetailItem item = this.owner.items.get(position);
		View itemBaseView = null;
		
        // A new view is created only when ListView has nothing to recycle. A recycled convertView
        // already has the class for this type, because ListView recycles per view type.
        if(convertView == null){
			switch (type) {
			case viewTypeGroupon:
				itemBaseView = new ProductGrouponView(this.owner.context);
				break;
			case viewTypeNamePrice:
				itemBaseView = new ItemNamePriceView(this.owner.context);
				break;
			case viewTypeActivityBanner:
				itemBaseView = new ProductDetailSingleImageView(this.owner.context);
				break;
			case viewTypeBenefit:
				itemBaseView = new ItemPromotionView(this.owner.context);
				break;
			case viewTypeBuyInfo:
				itemBaseView = new ProductBuyInfoView(this.owner.context);
				break;
			case viewTypeGrouponNote:
				itemBaseView = new ProductGrouponDescView(this.owner.context);
				break;
			case viewTypeRate:
				itemBaseView = new ItemRatesView(this.owner.context);
				break;
			// Notice and chosen rows share ItemBuyNoticeView, and they are bound together in the
			// switch below.
			case viewTypeNotice:
			case viewTypeChosen:
				itemBaseView = new ItemBuyNoticeView(this.owner.context);
				break;
			case viewTypeRank:
				itemBaseView = new ProductDetailTopListView(this.owner.context);
				break;
			case viewTypeShop:
				itemBaseView = new ItemCShopView(this.owner.context);
				break;
			case viewTypeBrand:
				itemBaseView = new BrandExtendView(this.owner.context);
				break;
			case viewTypeGrouponPromotion:
				itemBaseView = new ProductTextItemView(this.owner.context);
				break;
		    case viewTypeSecondKill:
		    	itemBaseView = new SecondKillProductView(this.owner.context);
				break;
			case viewTypeGroupModular:
				itemBaseView = new ProductGrouponTipView(this.owner.context);
				break;
			case viewTypeQualityService:
				itemBaseView = new QualityServiceInfoView(this.owner.context);
				break;
			case viewTypeRecommend:
				itemBaseView = new RecommendProductListView(this.owner.context);
				break;
			case viewTypeGroupSubject:
				itemBaseView = new ItemGroupSubjectInfoView(this.owner.context);
				break;
			default:
				break;
			}
        }else{
        	itemBaseView = convertView;
        }

		// Binding runs for new and recycled views alike, so each row always shows the item at its
		// own position.
		switch (type) {
			case viewTypeGroupon:
			case viewTypeNamePrice:
			case viewTypeActivityBanner:
			case viewTypeBenefit:
			case viewTypeBuyInfo:
			case viewTypeGrouponNote:
			case viewTypeRate:
			case viewTypeRank:
			case viewTypeShop:
			case viewTypeBrand:
			case viewTypeGrouponPromotion:
			case viewTypeSecondKill:
			case viewTypeGroupModular:
			case viewTypeQualityService:
			case viewTypeRecommend:
			case viewTypeGroupSubject:
				((ProductItemBaseView) itemBaseView).setData(item);
				break;
			case viewTypeNotice:
			case viewTypeChosen:
				ItemBuyNoticeView view = (ItemBuyNoticeView) itemBaseView;
				view.setData(item);
				// The listener is set only when the page has one; otherwise the view keeps
				// whatever listener it had, which for a recycled view may be an earlier one.
				if (owner.listener != null) {
					view.setListener(owner.listener);
				}
				break;
		}
		return itemBaseView;
	}

}
