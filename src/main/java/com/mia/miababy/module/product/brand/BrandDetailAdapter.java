/*
 * Feeds the brand page's list: each adapter position is classed as a product pair, a coupon pair,
 * a fixed header row or a section divider. getItemView then builds or reuses the matching view and
 * fills it from lists that BrandDetailActivity owns. Header rows reuse containers created by the
 * activity instead of new views. Product rows take two products at a time, either from the
 * loader's request items or from the activity's moreProducts list. The index arithmetic assumes
 * the rows run in this order: coupon rows, the activity's products rows, loader rows, then
 * moreProducts.
 */
package com.mia.miababy.module.product.brand;

import android.content.Context;
import android.view.View;

import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.base.LoadingItemAdapter;
import com.mia.miababy.module.product.list.OutletProductsItemView;

import java.util.ArrayList;

public final class BrandDetailAdapter extends LoadingItemAdapter {

    private Context context;
    /**
     * Owner of every list this adapter reads (products, coupons, moreProducts, dataSource) and of
     * the header containers it hands out.
     */
    final BrandDetailActivity activity;
    /**
     * View type ids 0 to 5 handed out by getExtraItemType.
     */
    private int typeProduct = 0;
    private int typeFilter = 1;
    private final int typeTitle;
    private final int typeHeader;
    private final int typeFooter;
    private final int typeCoupon;
    // A constant, so LoadingItemAdapter's field initialiser already reads 6 during super().
    private final int typeLoading = 6;
    private MYOutlet outlet;

    public BrandDetailAdapter(BrandDetailActivity activity, Context context) {
        this.activity = activity;
        this.typeTitle = 2;
        this.typeHeader = 3;
        this.typeCoupon = 4;
        this.typeFooter = 5;
        this.context = context;
    }

    @Override
    public final int getItemViewCount() {
        return this.typeLoading;
    }

    @Override
    public final Object getLoadingListener() {
        return this.context;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    /**
     * BrandListItem markers map 0 to title, 1 to header, 2 to filter and 3 to footer. A
     * BrandListItem with any other type, and any data that is neither marker nor coupon, falls
     * through to the product type.
     */
    @Override
    public final int getExtraItemType(int position) {
        MYData data = getItemAt(position);
        if (data instanceof BrandListItem) {
            BrandListItem item = (BrandListItem) data;
            switch (item.type) {
                case 0:
                    return this.typeTitle;
                case 1:
                    return this.typeHeader;
                case 2:
                    return this.typeFilter;
                case 3:
                    return this.typeFooter;
                default:
                    break;
            }
        } else if (data instanceof MYCoupon) {
            return this.typeCoupon;
        }

        return this.typeProduct;
    }

    @Override
    public final View getItemView(int position, boolean showTopPadding, View convertView) {
        View view = convertView;
        int type = getExtraItemType(position);

        // Only a fresh view is built here; a recycled convertView is reused as it is. Header,
        // title and footer rows return the activity's single container views, and a View can have
        // only one parent, so each of those rows must appear just once in the list.
        if(view == null) {
            if(type == this.typeProduct) {
                view = new OutletProductsItemView(this.context);
            } else if(type == this.typeFilter) {
                view = new BrandActivitiesTitleView(this.context);
            } else if(type == this.typeHeader) {
                //属性
                view = this.activity.propertyContainer;
            } else if(type == this.typeTitle) {
                view = this.activity.selectionContainer;
            } else if(type == this.typeFooter) {
                view = this.activity.couponMoreLayout;
            } else if(type == this.typeCoupon) {
                view = new BrandCouponItemView(this.context);
            }
        }

        // Counts the rows before the loader's product pairs, which are the activity's fixed rows
        // plus the coupon rows. itemCount is the loader's row count, at one row per two products.
        int currentPageSize = this.activity.products.size();
        int currentItemCount =  BrandDetailActivity.getCouponRowCount(activity);
        int itemCount = this.activity.dataSource.getItemCount();
        int positionProduct;
        int positionProductNext;
        if(type == this.typeProduct) {
            ArrayList list;
            // With 3 fixed rows, 1 coupon row and 5 loader rows, positions 4 to 8 read request
            // items 0, 2, 4, 6 and 8. From position 9 on, rows come from moreProducts, whose index
            // 0 is the divider marker added with its first page. That is the reason for the extra
            // -1: position 10 reads items 1 and 2, and position 11 reads items 3 and 4.
            if(position < currentPageSize + currentItemCount + itemCount) {
                positionProduct = (position - (currentPageSize + currentItemCount)) * 2 + 0;
                list = this.activity.adapter.getRequest().getItems();
            }  else {
                positionProduct = (position - (currentPageSize + currentItemCount + itemCount)) * 2 + 0 - 1;
                list = this.activity.moreProducts;
            }
            positionProductNext =  positionProduct + 1;
            MYProductInfo productInfo  = (MYProductInfo) list.get(positionProduct);
            // Tracking page at 20 rows per page: positions 0 to 19 give 1, position 20 gives 2,
            // and position 45 gives ceil(46 / 20) = 3.
            int currentPage = (int) Math.ceil((position + 1) / 20F);
            // The second product is null on the last row of a list with an odd count, which leaves
            // one product in that row.
            MYProductInfo productInfoNext = positionProductNext >= list.size() ? null : (MYProductInfo) list.get(positionProductNext);
            String expId = this.activity.content.exp_id;
            String recsId = this.activity.content.recs_id;
            String sku = this.activity.content.sku;
            String ruuid = this.activity.content.ruuid;
            ProductClickParam params = new ProductClickParam(2175, positionProduct, productInfo.getId(), expId, recsId, sku, productInfo.model_id, ruuid, productInfo.srank, currentPage);
            ProductClickParam paramsNext = productInfoNext != null ? new ProductClickParam(2175, positionProductNext, productInfoNext.getId(), expId, recsId, sku, productInfoNext.model_id, ruuid, productInfoNext.srank, currentPage) : null;
            OutletProductsItemView itemView = (OutletProductsItemView) view;
            itemView.setProductsWithOutlet(productInfo, productInfoNext, outlet);
            itemView.setClickParams(params, paramsNext);
            itemView.setTopPadding(showTopPadding);
        } else if(type == this.typeFilter) {
            ((BrandActivitiesTitleView) view).setData(this.activity.filterPropertyView.getFilterCondition().promotionName);
        } else if(type == this.typeCoupon) {
            // Coupon rows are indexed from position 0, two coupons each, so position 1 shows
            // coupons 2 and 3. An odd total leaves couponNext null on the last row.
            positionProduct = position * 2;
            positionProductNext = positionProduct + 1;
            MYCoupon coupon = this.activity.coupons.get(positionProduct);
            MYCoupon couponNext = positionProductNext >= this.activity.coupons.size() ? null : this.activity.coupons.get(positionProductNext);
            BrandCouponItemView brandCouponItemView = (BrandCouponItemView) view;
            brandCouponItemView.setCoupons(coupon, couponNext);
            // Flags whether this is the first coupon row and whether all coupons fit into a single
            // row.
            brandCouponItemView.setContainerPadding(position == 0 , this.activity.coupons.size() <= 2);
        }

        return view;
    }
}
