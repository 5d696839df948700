/*
 * ListView adapter for the free-coupon list held by FreeCouponListActivity. It shows one
 * FreeCouponItemView per coupon, plus one extra row after the coupons when the activity has tips
 * text. That extra row is the activity's single FreeHowView instance, whose tip text the coupon
 * callback sets.
 */
package com.mia.miababy.module.groupon.free;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.GrouponFreeCoupon;

final class CouponListAdapter extends BaseAdapter {

    final FreeCouponListActivity activity;

    private final int TYPE_COUPON = 0;
    private final int TYPE_HOW = 1;
    private final int TYPE_OTHER = 2;

    CouponListAdapter(final FreeCouponListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // With 3 coupons and non-empty tips the count is 4, and position 3 is the extra row.
        return TextUtils.isEmpty(this.activity.tips) ? this.activity.coupons.size() : this.activity.coupons.size() + 1;
    }

    @Override
    public final Object getItem(final int position) {
        return position;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final int getItemViewType(final int position) {
        // Only the position equal to the coupon count, the one right after the last coupon, gets
        // TYPE_HOW.
        return position == this.activity.coupons.size() ? TYPE_HOW : TYPE_COUPON;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final int type = this.getItemViewType(position);
        View view = convertView;
        if (view == null) {
            switch (type) {
                case TYPE_COUPON:
                    view = new FreeCouponItemView(this.activity);
                    break;
                case TYPE_HOW:
                    // The same view object is returned every time, and the second switch leaves it
                    // unbound.
                    view = this.activity.faceToFaceDialog;
                    break;
            }

        }

        switch (type) {
            case TYPE_COUPON:
                ((FreeCouponItemView)view).setCoupon(this.activity.coupons.get(position));
                break;
        }
        return view;
    }


}
