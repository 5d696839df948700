/*
 * Lays out a channel page as one RecyclerView list built from three fragment lists in order:
 * sections, then outlets, then recommended items. getItemViewType maps each position to one of
 * those lists and then to a view type number. onCreateViewHolder builds a view for that number,
 * and onBindViewHolder recomputes the type to fill the view from the fragment's fields. The
 * adapter keeps no data of its own, so the fragment has to notify it whenever these lists or
 * fields change.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.BannerView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.RecommendInfo;
import com.mia.miababy.uiwidget.RecyclerEmptyItemView;

final class KidClothesChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	final KidClothesChannelFragment fragment;
	KidClothesChannelAdapter(KidClothesChannelFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final int getItemCount() {
		// The three fragment lists are laid end to end, so 3 sections, 2 outlets and 10 items give
		// 15 rows.
		return this.fragment.sections.size() + this.fragment.outlets.size() + this.fragment.items.size();
	}

	@Override
	public final int getItemViewType(int position) {
		// Position lookup example with 3 sections and 2 outlets: position 2 is sections[2],
		// position 4 is outlets[4 - 3] = outlets[1], and position 6 is items[6 - 3 - 2] =
		// items[1].
		int sectionCount = fragment.sections.size();
		int outletCount = fragment.outlets.size();
		MYData data;
		if (position < sectionCount) {
			data = fragment.sections.get(position);
		} else if(position >= sectionCount && position < sectionCount + outletCount){
			data = fragment.outlets.get(position - sectionCount);
		} else {
			data = fragment.items.get(position - sectionCount - outletCount);
		}
		// Section types 0 to 4 are passed through unchanged as view types. Section type 5 becomes
		// 8 because view types 5, 6 and 7 are already taken by outlets and recommended items.
		if (data instanceof ChannelSection) {
			switch (((ChannelSection)data).type) {
				case 0:
					return 0;
				case 1:
					return 1;
				case 2:
					return 2;
				case 3:
					return 3;
				case 4:
					return 4;
				case 5:
					return 8; // 商品推荐标题
			}
		} else if (data instanceof MYOutlet) {
			return 5;
		} else if (data instanceof RecommendInfo) {
			switch (((RecommendInfo) data).type) {
				case 1:
					return 7; // 商品
				case 2:
					return 6; // 品牌
			}
		}
		// Any data that matches nothing falls back to the empty row, type 4. This covers a section
		// type above 5 and a recommend type other than 1 or 2.
		return 4;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case 0:
				// Banner rows loop and autoplay, and each tap goes to BannerClickListener, which
				// opens that banner's url.
				BannerView bannerView = new BannerView(this.fragment.getActivity());
				bannerView.setLoopSlide(true);
				bannerView.setAutoPlay(true);
				bannerView.setIndicatorDotColor(0x99ffffff, 0xffffffff);
				bannerView.setIndicatorGravity(Gravity.RIGHT | Gravity.BOTTOM);
				bannerView.setIndicatorDotSize(DensityUtil.dpToPx(7));
				bannerView.setIndicatorInnerSpace(DensityUtil.dpToPx(5));
				bannerView.setIndicatorMargin(0, 0, DensityUtil.dpToPx(15), DensityUtil.dpToPx(10));
				bannerView.setOnItemClickListener(new BannerClickListener(this));
				return new BannerViewHolder(this, bannerView);
			case 1:
				return new ModuleViewHolder(this, new KidClothesClassificationView(this.fragment.getActivity()));
			case 2:
				return new RecommendViewHolder(this, new KidClothesSuitView(this.fragment.getActivity()));
			case 3:
				return new FeedViewHolder(this, new KidClothesSecondKillView(this.fragment.getActivity()));
			case 4:
				// The empty row is given the RecyclerView's current measured height, which is 0 if
				// the list has not been measured yet.
				int measuredHeight = fragment.recyclerView.getMeasuredHeight();
				RecyclerEmptyItemView emptyView = new RecyclerEmptyItemView(this.fragment.getActivity());
				emptyView.fillData(measuredHeight, this.fragment.getString(R.string.mibean_empty));
				return new EmptyViewHolder(this, emptyView);
			case 5:
				return new OutletViewHolder(this, new KidClothesOutletView(this.fragment.getActivity()));
			case 6:
				return new BrandViewHolder(this, new KidClothesBrandItemView(this.fragment.getActivity()));
			case 7:
				return new ChannelProductViewHolder(this, new KidClothesProductView(this.fragment.getActivity()));
			case 8:
				TextView titleView = new TextView(this.fragment.getActivity());
				titleView.setTextSize(14);
				titleView.setTextColor(0xFF666666);
				titleView.setGravity(Gravity.CENTER);
				titleView.setPadding(DensityUtil.dpToPx(12f), DensityUtil.dpToPx(18f), DensityUtil.dpToPx(12f), DensityUtil.dpToPx(18f));
				titleView.setText(R.string.kid_clothes_channel_recommend_title);
				titleView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				return new RecommendTitleViewHolder(this, titleView);
		}
		// getItemViewType only yields 0 to 8, so this return is reached only for a type outside
		// that range.
		return null;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The type is derived again from the position here. Types 4 and 8 have no case because
		// their views are fully set up at creation.
		switch (this.getItemViewType(position)) {
			case 0:
				BannerView bannerView = ((BannerView) holder.itemView);
				// One aspect ratio, taken from the first banner, is used for every banner, so
				// banners must not be empty whenever a type-0 section is present.
				float contentAspectRatio = fragment.banners.get(0).pic.getAspectRatio();
				bannerView.setContentAspectRatio(contentAspectRatio);

				bannerView.setData(this.fragment.imageUrls);
				break;
			case 1:
				((KidClothesClassificationView)holder.itemView).setData(this.fragment.classifications);
				break;
			case 2:
				KidClothesSuitView suitView = (KidClothesSuitView) holder.itemView;
				suitView.setSpus(this.fragment.spus);
				// Tracking parameters are passed only when classificationSpu and its content both
				// exist; otherwise this bind sets only the spus.
				if (this.fragment.classificationSpu != null && this.fragment.classificationSpu.content != null) {
					suitView.setTrackingParams(this.fragment.classificationSpu.content.exp_id,this.fragment.classificationSpu.content.recs_id,this.fragment.classificationSpu.content.sku,this.fragment.classificationSpu.content.ruuid);
				}
				break;
			case 3:
				((KidClothesSecondKillView)holder.itemView).bind(this.fragment.secondKillInfo);
				break;
			case 5:
				// Gives the index within outlets; with 3 sections, position 3 binds outlets[0]
				// with a true flag, and position 4 binds outlets[1] with false.
				int index = position - fragment.sections.size();
				((KidClothesOutletView)holder.itemView).bind(this.fragment.outlets.get(index), index == 0);
				break;
			case 6: {
				// recommendContent and its fields are read without a null check, so it must be set
				// before any type 6 or 7 row is bound.
				String exp_id = fragment.recommendContent.exp_id;
				String recs_id = fragment.recommendContent.recs_id;
				String sku = fragment.recommendContent.sku;
				String ruuid = fragment.recommendContent.ruuid;
				// With 3 sections and 2 outlets, position 7 gives itemIndex 2, and that index is
				// also the position reported in the click parameter.
				int itemIndex = position - fragment.sections.size() - fragment.outlets.size();
				KidClothesBrandItemView brandView = (KidClothesBrandItemView) holder.itemView;
				MYBrand brand = ((RecommendInfo) fragment.items.get(itemIndex)).brand_info;
				// A brand row has no product id or rank. itemIndex is the position within items, not
				// within the whole list.
				ProductClickParam param = new ProductClickParam(2171, itemIndex, null, exp_id, recs_id, sku, brand.model_id, ruuid, null);
				brandView.setData(brand);
				brandView.setClickParam(param);
				break;
			}
			case 7: {
				String exp_id = fragment.recommendContent.exp_id;
				String recs_id = fragment.recommendContent.recs_id;
				String sku = fragment.recommendContent.sku;
				String ruuid = fragment.recommendContent.ruuid;
				int itemIndex = position - fragment.sections.size() - fragment.outlets.size();
				MYProductInfo product = ((RecommendInfo) fragment.items.get(itemIndex)).item_info;
				KidClothesProductView productView = (KidClothesProductView) holder.itemView;
				// Unlike the brand row, a product row passes its id and srank, while sharing the
				// same first argument 2171 and the recommendContent tracking fields.
				ProductClickParam param = new ProductClickParam(2171, itemIndex, product.getId(), exp_id, recs_id, sku, product.model_id, ruuid, product.srank);
				productView.bind(product);
				productView.setClickParam(param);
				break;
			}
		}
	}
}
