/*
 * List adapter for the image-detail tab. It first shows the fragment's dataList, one image or
 * banner per row, and then rows of recommended products taken from productList. Products are
 * packed two per row, or three per row when the recommend type is itemgroupon, so a row past
 * dataList finds its first product by multiplying its offset by the row width. All data lives in
 * the fragment and the adapter only reads it, so list changes reach the screen through
 * notifyDataSetChanged.
 */
package com.mia.miababy.module.product.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.product.detail.view.ProductRecommendView;
import com.mia.miababy.module.product.detail.view.ThreeColumnView;

import java.util.ArrayList;

final class ImageDetailAdapter extends BaseAdapter {

    /**
     * View type ids; the switches in getView use the same literal values 0, 1 and 2, so they must
     * stay in step.
     */
    private final int typeImage;
    private final int typeProductInfo;
	private final int typeGroupon;

    final ProductImageDetailFragment fragment;

    ImageDetailAdapter(ProductImageDetailFragment fragment) {
        this.typeImage = 0;
        this.typeProductInfo = 1;
		this.typeGroupon = 2;
        this.fragment = fragment;
    }
    /**
     * Positions inside dataList give that item; later positions index productList by their raw
     * offset past dataList, and getItemViewType relies on this to tell product rows from image
     * rows.
     */
    private MYData getDataAt(int position) {
        return position >= this.fragment.dataList.size() ? this.fragment.productList.get(position - this.fragment.dataList.size()) : this.fragment.dataList.get(position);
    }

    @Override
    public int getCount() {
		int dataCount = 0;
		// Products count only once recommendContent is set. The row count is the product count
		// divided by the row width, rounded up: with 5 products, (1+5)/2 = 3 rows in two columns,
		// or (2+5)/3 = 2 rows in three columns.
		int productInfoCount = this.fragment.recommendContent == null ? 0 : this.fragment.productList.size();
		if (this.fragment.recommendType == RecommendProductContent.RecommendType.itemgroupon) {
			// A null dataList gives zero rows, products included.
			if (this.fragment.dataList != null) {
				dataCount = this.fragment.dataList.size() + ((2 + productInfoCount) / 3);
			}
		} else {
			if (this.fragment.dataList != null) {
				dataCount = this.fragment.dataList.size() + ((1 + productInfoCount) / 2);
			}
		}
		return dataCount;
	}

    @Override
    public Object getItem(int position) {
        return getDataAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
	public int getItemViewType(int position) {
        // A product row takes the groupon or the two-column type depending on the fragment's
        // recommend type; images and banners use the image type.
        if (getDataAt(position) instanceof MYProductInfo) {
			if (this.fragment.recommendType == RecommendProductContent.RecommendType.itemgroupon) {
				return this.typeGroupon;
			}
			return this.typeProductInfo;
        }
        return this.typeImage;
    }

    @Override
	public int getViewTypeCount() {
		// This must cover all three type ids above, because the list recycles views by type.
		return 3;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View view = null;
        MYData data = getDataAt(position);

        // A new view is built only when none is recycled; the list hands back a convertView of the
        // same type, so the casts below hold.
        if (convertView == null) {
			switch (viewType) {
			case 0: // image
				SimpleDraweeView imageView = new SimpleDraweeView(this.fragment.getContext());
				imageView.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
				view = imageView;
				break;

			case 1: // two-column recommended products
				view = new ProductRecommendView(this.fragment.getContext());
				break;

			case 2: // three-column groupon products
				view = new ThreeColumnView(this.fragment.getContext());
				break;
			}
        } else {
            view = convertView;
        }

        switch (viewType) {
            case 0:
    			SimpleDraweeView imageView = (SimpleDraweeView) view;
                // The aspect ratio comes from the data, so each row sizes itself to its picture,
                // and the click listener is set on every bind because a recycled view may have
                // held another position.
                if (data instanceof MYImage) {
        			MYImage image = (MYImage) data;
                    imageView.setAspectRatio(image.getAspectRatio());
        			ImageLoader.loadImage(image.url, imageView);
        			view.setOnClickListener(new ImageClickListener(this, position));
                } else if (data instanceof MYBannerInfo) {
                    MYBannerInfo banner = (MYBannerInfo) data;
                    imageView.setAspectRatio(banner.pic.getAspectRatio());
                    ImageLoader.loadImage(banner.pic.getUrl(), imageView);
    				view.setOnClickListener(new BannerClickListener(this, banner));
                }
                break;
            case 1:
                ProductRecommendView recommendView = (ProductRecommendView) view;
                int dataSize = fragment.productList.size();
                // The row offset times two gives the first product: with 4 data items, position 5
                // covers products 2 and 3, and product2 is null on the last row when the product
                // count is odd.
                int dataPosition = (position - this.fragment.dataList.size()) * 2;
                MYProductInfo product1 = this.fragment.productList.get(dataPosition);
                MYProductInfo product2 = dataPosition + 1 >= dataSize ? null : this.fragment.productList.get(dataPosition + 1);
    			recommendView.setProducts(product1, product2);
    			// Only the first product row carries the section title.
    			recommendView.setTitle(position == this.fragment.dataList.size() ? this.fragment.recommendContent.title : null);
                String exp_id = this.fragment.recommendContent.exp_id;
                String recs_id = this.fragment.recommendContent.recs_id;
                String recommendSKU = this.fragment.recommendContent.sku;
                String ruuid = this.fragment.recommendContent.ruuid;
                // Each product's click parameters carry its index in productList plus the shared
                // tracking ids from recommendContent; no parameters are built for a missing second
                // product.
                recommendView.setClickParams(
                    new ProductClickParam(2062, dataPosition, product1.getId(), exp_id, recs_id, recommendSKU, product1.model_id, ruuid, product1.srank),
                    product2 == null ? null : new ProductClickParam(2062, dataPosition + 1, product2.getId(), exp_id, recs_id, recommendSKU, product2.model_id, ruuid, product2.srank)
                );
                break;
			case 2:
				ThreeColumnView grouponView = (ThreeColumnView) view;
				ArrayList<?> products = this.fragment.productList;
				int len = products.size();
				// This is the same packing with three products per row: with 4 data items,
				// position 6 covers products 6, 7 and 8, and missing slots are passed as null.
				int index = (position - this.fragment.dataList.size()) * 3;
				MYProductInfo p1 = (MYProductInfo) products.get(index);
				MYProductInfo p2 = index + 1 >= len ? null : (MYProductInfo) products.get(index + 1);
				MYProductInfo p3 = index + 2 >= len ? null : (MYProductInfo) products.get(index + 2);
				grouponView.setProducts(p1, p2, p3);

				grouponView.setTitle(position == this.fragment.dataList.size() ? this.fragment.recommendContent.title : null);
				break;
		}
        return view;
	}
}
