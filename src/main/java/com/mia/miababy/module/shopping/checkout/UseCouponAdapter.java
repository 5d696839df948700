/*
 * Shows the coupon activity's coupons, reading activity.coupons on every call, so replacing that
 * field and notifying the adapter changes what is listed. Each row is a CouponView kept as its own
 * tag; every getView gives it the activity's checkout parameters and the activity as availability
 * listener, and then the coupon.
 */
package com.mia.miababy.module.shopping.checkout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.module.personal.coupon.CouponView;

final class UseCouponAdapter extends BaseAdapter {

    final UseCouponActivity activity;

    UseCouponAdapter(UseCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return this.activity.coupons == null ? 0 : this.activity.coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        MYCoupon coupon= this.activity.coupons.get(position);
        CouponView couponView;
        if(view == null){
            couponView = new CouponView(this.activity);
            view = couponView;
            view.setTag(couponView);
        } else{
            couponView = (CouponView) view.getTag();
        }
        // Checkout info and the listener are reapplied on every bind, ahead of the coupon itself,
        // so a reused CouponView never keeps values from an earlier bind.
        couponView.setCheckoutInfo(this.activity.productId, this.activity.productSize, this.activity.warehouseId, this.activity.checkoutType,
                this.activity.grouponId, this.activity.quantity, this.activity.directCheckout
                );
        couponView.setCouponAvailableListener(this.activity);
        couponView.setCoupon(coupon);
        return view;
    }
}
