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

/**
 * Maps each ProductDetailItem subclass to its own row view. The items list belongs to the owner
 * page.
 */
final class ProductInfoAdapter extends BaseAdapter {

	/**
	 * These are final with constant initialisers so they can serve as switch case labels.
	 */
	private final int viewType0 = 0;
	private final int viewType1 = 1;
	private final int viewType2 = 2;
	private final int viewType3 = 3;
	private final int viewType4 = 4;
	private final int viewType5 = 5;
	private final int viewType6 = 6;
	private final int viewType7 = 7;
	private final int viewType8 = 8;
	private final int viewType9 = 9;
	private final int viewType10 = 10;
	private final int viewType11 = 11;
	private final int viewType12 = 12;
	private final int viewType13 = 13;
	private final int viewType14 = 14;
	private final int viewType15 = 15;
	private final int viewType16 = 16;
	private final int viewType17 = 17;
	private final int viewType18 = 18;
	/**
	 * ListView requires every returned type to lie in 0..count-1. The highest type returned is 18,
	 * so the count must stay at 19 or more.
	 */
	private int viewTypeCount = 19;

	final ProductInfoPage owner;
	
	ProductInfoAdapter(ProductInfoPage owner) {
		this.owner = owner;
	}

	@Override
	public int getItemViewType(int position) {
		ProductDetailItem item = getItemAt(position);
		
		// The first matching instanceof wins, so a subclass has to be tested before any class it
		// extends.
		if(item instanceof NamePriceData) {
			return viewType2;
		}else if(item instanceof GrouponItem) {
			return viewType1;
		}else if(item instanceof ActivityBannerItem) {
			return viewType3;
		}else if(item instanceof ItemBenefitInfo) {
			return viewType4;
		}else if(item instanceof BuyInfoItem) {
			return viewType5;
		}else if(item instanceof QualityServiceItem) {
			return viewType16;
		}else if(item instanceof GrouponNoteItem){
			return viewType6;
		}else if(item instanceof RateItem) {
			return viewType8;
		}else if(item instanceof ShopInfoItem){
			return viewType10;
		}else if(item instanceof ItemNoticeItem) {
			return viewType7;
		}else if(item instanceof ChosenItem) {
			return viewType12;
		}else if(item instanceof RankItem) {
			return viewType9;
		}else if(item instanceof BrandInfoItem){
			return viewType11;
		}else if(item instanceof GrouponPromotionItem){
			return viewType13;
		}else if(item instanceof SecondKillItem){
			return viewType14;
		}else if(item instanceof GroupModularItem) {
			return viewType15;
		}else if(item instanceof RecommendItem) {
			return viewType17;
		}else if(item instanceof GroupSubjectItem) {
			return viewType18;
		}

		// Anything unmatched falls back to BaseAdapter's type 0, for which getView creates no
		// view.
		return super.getItemViewType(position);
	}
	
	private ProductDetailItem getItemAt(int position) {
		return this.owner.items.get(position);
	}

	@Override
	public int getViewTypeCount() {
		return this.viewTypeCount;
	}

	@Override
	public int getCount() {
		return owner.items == null ? 0 : owner.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = this.getItemViewType(position);
		ProductDetailItem item = this.owner.items.get(position);
		View itemBaseView = null;
		
        // ListView only hands back a convertView created for the same view type, so the casts
        // below match what was built.
        if(convertView == null){
			switch (type) {
			case viewType1:
				itemBaseView = new ProductGrouponView(this.owner.context);
				break;
			case viewType2:
				itemBaseView = new ItemNamePriceView(this.owner.context);
				break;
			case viewType3:
				itemBaseView = new ProductDetailSingleImageView(this.owner.context);
				break;
			case viewType4:
				itemBaseView = new ItemPromotionView(this.owner.context);
				break;
			case viewType5:
				itemBaseView = new ProductBuyInfoView(this.owner.context);
				break;
			case viewType6:
				itemBaseView = new ProductGrouponDescView(this.owner.context);
				break;
			case viewType8:
				itemBaseView = new ItemRatesView(this.owner.context);
				break;
			// Types 7 and 12 build the same view class but stay separate types, so their rows are
			// recycled only within their own type.
			case viewType7:
			case viewType12:
				itemBaseView = new ItemBuyNoticeView(this.owner.context);
				break;
			case viewType9:
				itemBaseView = new ProductDetailTopListView(this.owner.context);
				break;
			case viewType10:
				itemBaseView = new ItemCShopView(this.owner.context);
				break;
			case viewType11:
				itemBaseView = new BrandExtendView(this.owner.context);
				break;
			case viewType13:
				itemBaseView = new ProductTextItemView(this.owner.context);
				break;
		    case viewType14:
		    	itemBaseView = new SecondKillProductView(this.owner.context);
				break;
			case viewType15:
				itemBaseView = new ProductGrouponTipView(this.owner.context);
				break;
			case viewType16:
				itemBaseView = new QualityServiceInfoView(this.owner.context);
				break;
			case viewType17:
				itemBaseView = new RecommendProductListView(this.owner.context);
				break;
			case viewType18:
				itemBaseView = new ItemGroupSubjectInfoView(this.owner.context);
				break;
			default:
				break;
			}
        }else{
        	itemBaseView = convertView;
        }

		// Every view except ItemBuyNoticeView is bound through ProductItemBaseView. Adding a type
		// means adding it to both switches.
		switch (type) {
			case viewType1:
			case viewType2:
			case viewType3:
			case viewType4:
			case viewType5:
			case viewType6:
			case viewType8:
			case viewType9:
			case viewType10:
			case viewType11:
			case viewType13:
			case viewType14:
			case viewType15:
			case viewType16:
			case viewType17:
			case viewType18:
				((ProductItemBaseView) itemBaseView).setData(item);
				break;
			case viewType7:
			case viewType12:
				ItemBuyNoticeView view = (ItemBuyNoticeView) itemBaseView;
				view.setData(item);
				// If the owner has no listener, a recycled view keeps whatever listener it was
				// given before.
				if (owner.listener != null) {
					view.setListener(owner.listener);
				}
				break;
		}
		return itemBaseView;
	}

}
