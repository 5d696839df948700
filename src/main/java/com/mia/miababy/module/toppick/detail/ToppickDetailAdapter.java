/*
 * Feeds a RecyclerView with the activity's detail blocks, followed by recommended products laid
 * out two per row. getItemCount and getItemViewType read activity.items and
 * activity.recommendProducts on every call. Positions below items.size() map to a block type by
 * the item's runtime class, and later positions map to recommendation rows. onCreateViewHolder
 * builds one view per type, and onBindViewHolder casts the holder's view back to the class chosen
 * for that type before handing it the item. Creating the top-image view also stores it in
 * activity.headerView, so that view is shared with the activity.
 */
package com.mia.miababy.module.toppick.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.product.detail.data.ActivityBannerItem;
import com.mia.miababy.module.product.detail.data.GroupModularItem;
import com.mia.miababy.module.product.detail.data.GrouponNoteItem;
import com.mia.miababy.module.product.detail.data.GroupSubjectItem;
import com.mia.miababy.module.product.detail.data.ItemBenefitInfo;
import com.mia.miababy.module.product.detail.data.ItemNoticeItem;
import com.mia.miababy.module.product.detail.data.ProductDetailItem;
import com.mia.miababy.module.product.detail.data.RankItem;
import com.mia.miababy.module.product.detail.view.ItemBuyNoticeView;
import com.mia.miababy.module.product.detail.view.ItemGroupSubjectInfoView;
import com.mia.miababy.module.product.detail.view.ItemPromotionView;
import com.mia.miababy.module.product.detail.view.ProductDetailSingleImageView;
import com.mia.miababy.module.product.detail.view.ProductDetailTopListView;
import com.mia.miababy.module.product.detail.view.ProductGrouponDescView;
import com.mia.miababy.module.product.detail.view.ProductGrouponTipView;
import com.mia.miababy.module.product.detail.view.ProductItemBaseView;
import com.mia.miababy.module.toppick.detail.blocks.AttributesItem;
import com.mia.miababy.module.toppick.detail.blocks.BrandItem;
import com.mia.miababy.module.toppick.detail.blocks.ImageItem;
import com.mia.miababy.module.toppick.detail.blocks.RatesItem;
import com.mia.miababy.module.toppick.detail.blocks.SecondKillItem;
import com.mia.miababy.module.toppick.detail.blocks.SingleImageItem;
import com.mia.miababy.module.toppick.detail.blocks.TitleItem;
import com.mia.miababy.module.toppick.detail.blocks.ToppickBuyInfoData;
import com.mia.miababy.module.toppick.detail.blocks.ToppickFactoryData;
import com.mia.miababy.module.toppick.detail.blocks.ToppickGrouponData;
import com.mia.miababy.module.toppick.detail.blocks.ToppickItem;
import com.mia.miababy.module.toppick.detail.blocks.ToppickNamePriceData;
import com.mia.miababy.module.toppick.detail.view.BrandView;
import com.mia.miababy.module.toppick.detail.view.ItemToppickRatesView;
import com.mia.miababy.module.toppick.detail.view.ProductAttributesView;
import com.mia.miababy.module.toppick.detail.view.SecondKillView;
import com.mia.miababy.module.toppick.detail.view.ToppickDoubleRowView;
import com.mia.miababy.module.toppick.detail.view.ToppickGrouponView;
import com.mia.miababy.module.toppick.detail.view.ToppickProductBuyInfoView;
import com.mia.miababy.module.toppick.detail.view.ToppickProductFactoryView;
import com.mia.miababy.module.toppick.detail.view.ToppickProductItemBaseView;
import com.mia.miababy.module.toppick.detail.view.ToppickProductNamePriceView;
import com.mia.miababy.module.toppick.detail.view.ToppickProductSpecificationsView;
import com.mia.miababy.module.toppick.detail.view.ToppickProductTopImageView;

final class ToppickDetailAdapter extends RecyclerView.Adapter {

	final ToppickProductDetailActivity activity;

	/**
	 * View type ids returned by getItemViewType, each with its own branch in onCreateViewHolder.
	 * Types 10, 11 and 14 to 18 use the shared product-detail views fed with ProductDetailItem
	 * data; the others use toppick views.
	 */
	private static final int TYPE_TOP_IMAGE = 0;
	private static final int TYPE_NAME_PRICE = 1;
	private static final int TYPE_SPECIFICATIONS = 2;
	private static final int TYPE_BUY_INFO = 3;
	private static final int TYPE_RATES = 4;
	private static final int TYPE_BRAND = 5;
	private static final int TYPE_ATTRIBUTES = 6;
	private static final int TYPE_SINGLE_IMAGE = 7;
	private static final int TYPE_RECOMMEND = 8;
	private static final int TYPE_FACTORY = 9;
	private static final int TYPE_SINGLE_IMAGE_EXTEND = 10;
	private static final int TYPE_PROMOTION_EXTEND = 11;
	private static final int TYPE_TOPPICK_GROUPON = 12;
	private static final int TYPE_SECOND_KILL = 13;
	private static final int TYPE_ITEM_NOTICE_EXTEND = 14;
	private static final int TYPE_RANK = 15;
	private static final int TYPE_GROUP_MODULAR = 16;
	private static final int TYPE_GROUP_NOTE_EXTEND = 17;
	private static final int TYPE_GROUP_SUBJECT_EXTEND = 18;

	ToppickDetailAdapter(ToppickProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getItemCount() {
		// A null item list counts as zero blocks, and a null or empty recommendation list adds no
		// rows.
		int productSize = activity.items == null ? 0 : activity.items.size();
		int recommendSize = activity.recommendProducts == null || activity.recommendProducts.isEmpty() ? 0 : activity.recommendProducts.size();
		// 推荐商品每行两个
		return productSize + (recommendSize + 1) / 2;
	}

	@Override
	public int getItemViewType(int position) {
		int type;
		// Every position at or past the end of the blocks is a recommendation row.
		if (position < activity.items.size()) {
			ToppickItem item = activity.items.get(position);
			if (item instanceof ImageItem) {
				type = TYPE_TOP_IMAGE;
			} else if (item instanceof ToppickNamePriceData) {
				type = TYPE_NAME_PRICE;
			} else if (item instanceof TitleItem) {
				type = TYPE_SPECIFICATIONS;
			} else if (item instanceof ToppickBuyInfoData) {
				type = TYPE_BUY_INFO;
			} else if (item instanceof RatesItem) {
				type = TYPE_RATES;
			} else if (item instanceof BrandItem) {
				type = TYPE_BRAND;
			} else if (item instanceof AttributesItem) {
				type = TYPE_ATTRIBUTES;
			} else if (item instanceof SingleImageItem) {
				type = TYPE_SINGLE_IMAGE;
			} else if (item instanceof ToppickFactoryData) {
				type = TYPE_FACTORY;
			} else if (item instanceof ActivityBannerItem) {
				type = TYPE_SINGLE_IMAGE_EXTEND;
			} else if (item instanceof ItemBenefitInfo) {
				type = TYPE_PROMOTION_EXTEND;
			} else if (item instanceof ToppickGrouponData) {
				type = TYPE_TOPPICK_GROUPON;
			} else if (item instanceof SecondKillItem) {
				type = TYPE_SECOND_KILL;
			} else if (item instanceof ItemNoticeItem) {
				type = TYPE_ITEM_NOTICE_EXTEND;
			} else if (item instanceof RankItem) {
				type = TYPE_RANK;
			} else if (item instanceof GroupModularItem) {
				type = TYPE_GROUP_MODULAR;
			} else if (item instanceof GrouponNoteItem) {
				type = TYPE_GROUP_NOTE_EXTEND;
			} else if (item instanceof GroupSubjectItem) {
				type = TYPE_GROUP_SUBJECT_EXTEND;
			} else {
				type = TYPE_TOP_IMAGE;
			}
		} else {
			type = TYPE_RECOMMEND;
		}
		return type;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int type = getItemViewType(position);
		if (position >= activity.items.size()) {
			if (type == TYPE_RECOMMEND) {
				ToppickDoubleRowView rowView = (ToppickDoubleRowView) holder.itemView;

				// Row r, counted from the end of the blocks, starts at product index 2r. For
				// example, with 10 blocks, position 12 is row 2 and shows products 4 and 5.
				int index = (position - activity.items.size()) * 2;

				MYProductInfo leftProduct = activity.recommendProducts.get(index);

				// With an odd product count, the last row has no right product and is given null.
				MYProductInfo rightProduct = index + 1 < activity.recommendProducts.size() ? activity.recommendProducts.get(index + 1) : null;

				rowView.setProducts(leftProduct, rightProduct);
				// Only the first recommendation row shows the section title. Every other row is
				// given null, so a recycled first-row view does not keep it.
				rowView.setTitle(position == activity.items.size() ? activity.recommendTitle : null);
			}
			return;
		}

		// Blocks that are ProductDetailItem are bound through the shared ProductItemBaseView; any
		// other block goes to the toppick branch below.
		if (activity.items.get(position) instanceof ProductDetailItem) {
			ProductDetailItem data = (ProductDetailItem) activity.items.get(position);
			ProductItemBaseView view;
			switch (type) {
				case TYPE_SINGLE_IMAGE_EXTEND:
				case TYPE_PROMOTION_EXTEND:
				case TYPE_ITEM_NOTICE_EXTEND:
				case TYPE_RANK:
				case TYPE_GROUP_MODULAR:
				case TYPE_GROUP_NOTE_EXTEND:
				case TYPE_GROUP_SUBJECT_EXTEND:
					view = (ProductItemBaseView) holder.itemView;
					view.setData(data);
					break;
			}
		} else {
			ToppickItem item = activity.items.get(position);
			switch (type) {
				case TYPE_SPECIFICATIONS:
					ToppickProductSpecificationsView view = (ToppickProductSpecificationsView) holder.itemView;
					// The activity is set as the view's listener on each bind, before the data,
					// because holders are reused across positions.
					view.setListener(activity); //绑定listener
					view.setData(item);
					break;
				case TYPE_NAME_PRICE:
				case TYPE_RATES:
				case TYPE_BUY_INFO:
				case TYPE_TOP_IMAGE:
				case TYPE_BRAND:
				case TYPE_ATTRIBUTES:
				case TYPE_FACTORY:
				case TYPE_TOPPICK_GROUPON:
				case TYPE_SECOND_KILL:
					((ToppickProductItemBaseView) holder.itemView).setData(item);
					break;
				case TYPE_SINGLE_IMAGE:
					SingleImageItem imageItem = (SingleImageItem) item;
					SimpleDraweeView draweeView = (SimpleDraweeView) holder.itemView;
					// The aspect ratio is set before loading, so the drawee's height follows its
					// width in the image's own proportions.
					draweeView.setAspectRatio(imageItem.image.getAspectRatio());
					ImageLoader.loadImage(imageItem.image.getUrl(), draweeView);
					break;
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();

		View view = null;
		if (viewType == TYPE_TOP_IMAGE) {
			// top width image
			activity.headerView = new ToppickProductTopImageView(context);
			view = activity.headerView;
		} else if (viewType == TYPE_NAME_PRICE) {
			// name and price
			view = new ToppickProductNamePriceView(context);
		} else if (viewType == TYPE_SPECIFICATIONS) {
			// 商品规格
			view = new ToppickProductSpecificationsView(context);
		} else if (viewType == TYPE_BUY_INFO) {
			// 商品购买信息
			view = new ToppickProductBuyInfoView(context);
		} else if (viewType == TYPE_RATES) {
			// 商品评论
			view = new ItemToppickRatesView(context);
		} else if (viewType == TYPE_BRAND) {
			// 品牌数据
			view = new BrandView(context);
		} else if (viewType == TYPE_ATTRIBUTES) {
			// 商品属性
			view = new ProductAttributesView(context);
		} else if (viewType == TYPE_SINGLE_IMAGE) {
			// 任意单张图
			SimpleDraweeView draweeView = new SimpleDraweeView(context);
			draweeView.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
			view = draweeView;
		} else if (viewType == TYPE_RECOMMEND) {
			// 精品推荐
			view = new ToppickDoubleRowView(context);
		} else if (viewType == TYPE_FACTORY) {
			// 优选工厂
			view = new ToppickProductFactoryView(context);
		} else if (viewType == TYPE_SINGLE_IMAGE_EXTEND) {
			// 任意单张图
			view = new ProductDetailSingleImageView(context);
		} else if (viewType == TYPE_PROMOTION_EXTEND) {
			// 优惠信息
			view = new ItemPromotionView(context);
		} else if (viewType == TYPE_TOPPICK_GROUPON) {
			// 拼团信息
			view = new ToppickGrouponView(context);
		} else if (viewType == TYPE_SECOND_KILL) {
			//秒杀活动
			view = new SecondKillView(context);
		} else if (viewType == TYPE_ITEM_NOTICE_EXTEND) {
			//购买须知
			view = new ItemBuyNoticeView(context);
		} else if (viewType == TYPE_RANK) {
			//人气榜单
			view = new ProductDetailTopListView(context);
		} else if (viewType == TYPE_GROUP_MODULAR) {
			//公共模块
			view = new ProductGrouponTipView(context);
		} else if (viewType == TYPE_GROUP_NOTE_EXTEND) {
			//拼团说明
			view = new ProductGrouponDescView(context);
		} else if (viewType == TYPE_GROUP_SUBJECT_EXTEND) {
			//场景信息
			view = new ItemGroupSubjectInfoView(context);
		}
		// Every view fills the width and wraps its height. view is non-null here only because each
		// of the 19 type ids has a branch above.
		view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return new ToppickViewHolder(this, view);
	}
}
