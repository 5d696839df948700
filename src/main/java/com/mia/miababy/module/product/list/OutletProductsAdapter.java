/*
 * Builds every row of the outlet list, using the data items that the wrapping request adapter
 * exposes. getExtraItemType maps each item's class (or, for OutletHeaderData, its type) to one of
 * seven view types. getItemView then creates a view when none is passed in and binds it.
 * Selection, filter and coupon-more rows return the same activity-owned view instances each time,
 * and the remain-time view is stored back on the activity. Product and coupon rows each show two
 * items, so their indices come from the row position times two.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.view.View;

import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.OutletHeaderData;
import com.mia.miababy.model.ShapeSpecialInfo;
import com.mia.miababy.module.base.LoadingItemAdapter;
import com.mia.miababy.module.product.brand.BrandCouponItemView;

import java.util.ArrayList;

final class OutletProductsAdapter extends LoadingItemAdapter {
    /**
     * View type ids 0 to 6, matched by the numeric cases in getItemView.
     */
    private final int typeProduct;
    private final int typeSelectionBar;
    private final int typeFilter;
    private final int typeShapeSpecial;
    private final int typeRemainTime;
    private final int typeCouponMore;
    private final int typeCoupon;
    // A constant, so LoadingItemAdapter's field initialiser already reads 7 during super().
    private final int viewTypeCount = 7;
    final OutletProductsActivity activity;

    OutletProductsAdapter(OutletProductsActivity activity) {
        super();

        this.typeProduct = 0;
        this.typeSelectionBar = 1;
        this.typeFilter = 2;
        this.typeShapeSpecial = 3;
        this.typeRemainTime = 4;
        this.typeCouponMore = 5;
        this.typeCoupon = 6;
        this.activity = activity;
    }

    @Override
    public final View getItemView(int position, boolean isMeasure, final View convertView) {
        View returnView = null;
        int type = this.getExtraItemType(position);
        View currentView = convertView;
        OutletProductsItemView itemView;
        BrandCouponItemView brandCouponItemView;
        if(currentView == null) {
            switch(type) {
                case 0:
                    itemView = new OutletProductsItemView(this.activity);
                    itemView.setTopPadding(true);
                    itemView.setBottomPadding(false);
                    currentView = itemView;
                    break;
                // Shared activity views: at most one instance of each exists, however many times
                // the row is requested.
                case 1:
                    currentView = this.activity.selectionContainer;
                    break;
                case 2:
                    currentView = this.activity.filterContainer;
                    break;
                case 3:
                    currentView = new HotspotImageView(this.activity);
                    break;
                case 4:
                    // Stored on the activity so that binding the remain-time row and computing the
                    // height in onCreate use the same view.
                    this.activity.brandHeaderView = new OutletRemainTimeView(this.activity);
                    currentView = this.activity.brandHeaderView;
                    break;
                case 5:
                    currentView = this.activity.couponMoreLayout;
                    break;
                case 6:
                    brandCouponItemView = new BrandCouponItemView(this.activity);
                    currentView = brandCouponItemView;
                    break;
                default:
            }
        }

        MYProductInfo ooLeftInfo;
        MYProductInfo ooRightInfo;
        switch(type) {
            case 0: {
                ArrayList<MYData> offset = this.adapter.getRequest().getItems();
                // Product rows come after the dataList rows and the coupon rows. For example, with
                // 3 dataList rows and 1 coupon row, position 6 gives (6-3-1)*2 = 4, so items 4 and
                // 5 are shown.
                int leftInfoIndex = (position - this.activity.dataList.size() - this.activity.getCouponRowCount()) * 2;
                int rightInfoIndex = leftInfoIndex+1;
                ooLeftInfo = (MYProductInfo)offset.get(leftInfoIndex);
                ooRightInfo = null;
                // An odd product count leaves the last row's right slot null.
                if(rightInfoIndex < offset.size()) {
                    ooRightInfo = (MYProductInfo)offset.get(rightInfoIndex);
                }

                itemView = (OutletProductsItemView)currentView;
                itemView.setProductsWithOutlet(ooLeftInfo, ooRightInfo, this.activity.outlet);
                returnView = currentView;
                break;
            }
            case 3: {
                ShapeSpecialInfo oInfo = (ShapeSpecialInfo)this.activity.dataList.get(position);
                ((HotspotImageView) currentView).setData(oInfo);
                returnView = currentView;
                break;
            }
            case 4: {
                // Always binds the activity's current outlet rather than the item at this
                // position.
                this.activity.brandHeaderView.setData(this.activity.outlet);
                returnView = currentView;
                break;
            }
            case 6: {
                // Two coupons per row: position 1 shows coupons 2 and 3, and the right one is null
                // when the list ends first.
                int offset1 = position * 2;
                MYCoupon leftCoupon = this.activity.couponList.get(offset1);
                MYCoupon rightCoupon = null;
                if(offset1 + 1 < this.activity.couponList.size()) {
                    rightCoupon = this.activity.couponList.get(offset1 + 1);
                }

                brandCouponItemView = (BrandCouponItemView)currentView;
                brandCouponItemView.setCoupons(leftCoupon, rightCoupon);
                // The padding flags depend on whether this is the first coupon row and whether all
                // coupons fit in a single row.
                brandCouponItemView.setContainerPadding(position == 0, this.activity.couponList.size() <= 2);
                returnView = currentView;
                break;
            }
            default:
                returnView = currentView;
        }

        return returnView;
    }

    @Override
    public final int getItemViewCount() {
        return this.viewTypeCount;
    }

    @Override
    public final int getExtraItemType(int position) {
        int type;
        // Products and shape entries are checked before header markers and coupons. An
        // OutletHeaderData with a type outside 0 to 3, or any other item, falls through to the
        // superclass type.
        MYData data = this.adapter.getItemData(position);
        if(data instanceof MYProductInfo) {
            type = this.typeProduct;
        } else if(data instanceof ShapeSpecialInfo) {
            type = this.typeShapeSpecial;
        } else {
            if (data instanceof OutletHeaderData) {
                switch (((OutletHeaderData) data).type) {
                    case 0:
                        return this.typeSelectionBar;
                    case 1:
                        return this.typeFilter;
                    case 2:
                        return this.typeRemainTime;
                    case 3:
                        return this.typeCouponMore;
                    default:
                        break;
                }
            } else if (data instanceof MYCoupon) {
                return this.typeCoupon;
            }
            type = super.getExtraItemType(position);
        }
        return type;
    }

    @Override
    public final Object getLoadingListener() {
        return this.activity;
    }

    @Override
    public final Context getContext() {
        return this.activity;
    }
}
