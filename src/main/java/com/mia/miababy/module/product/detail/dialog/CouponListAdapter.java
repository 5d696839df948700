/*
 * Shows coupons as ProductDetailCouponView rows, reusing recycled rows and applying an optional
 * colour theme to each row. Padding is worked out per position: the first row gets extra space
 * above, and every row gets the same space below. ReceiveCoupon fills and themes the adapter
 * before handing it to a CouponDialog.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.module.product.detail.view.ProductDetailCouponView;
import com.mia.miababy.module.toppick.detail.blocks.CouponTheme;

import java.util.ArrayList;

public final class CouponListAdapter extends BaseAdapter {

    /**
     * The dp sizes are converted to pixels once, when the class loads: 10dp above the first coupon
     * and 15dp below each coupon.
     */
    private static final int couponTopPadding = DensityUtil.dpToPx(10.0f);
    private static final int couponBottomPadding = DensityUtil.dpToPx(15.0f);
    /**
     * Starts as an empty list so getCount never sees null. setCoupons ignores null and keeps the
     * previous list.
     */
    private ArrayList<MYCoupon> coupons = new ArrayList<>();
    private Context context;
    private CouponTheme themeColor;

    public CouponListAdapter(Context context) {
        this.context = context;
    }

    public final void setThemeColor(CouponTheme themeColor) {
        this.themeColor = themeColor;
    }

    public final void setCoupons(ArrayList<MYCoupon> coupons) {
        if (coupons != null) {
            this.coupons = coupons;
        }
    }

    @Override
    public final int getCount() {
        return this.coupons.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ProductDetailCouponView couponView;

        if (convertView == null) {
            view = couponView = new ProductDetailCouponView(this.context);
        }else {
            couponView = (ProductDetailCouponView) convertView;
        }

        // With no theme set, a recycled view keeps whatever theme it already had.
        if (this.themeColor != null) {
            couponView.setThemeColor(this.themeColor);
        }

        couponView.setData(this.coupons.get(position));
        // Padding is reset on every bind because views are recycled. A view moved from position 0
        // to position 3 would otherwise keep its 10dp top padding.
        couponView.setPadding(0, position == 0? couponTopPadding : 0, 0, couponBottomPadding);
        return view;
    }
}
