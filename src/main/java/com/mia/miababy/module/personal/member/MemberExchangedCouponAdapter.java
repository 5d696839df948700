/*
 * Feeds a list widget with exchanged coupons, each shown in a MemberExchangedNewItem row. Coupons
 * build up through addCoupons until clear empties the list. Rows are recycled through a
 * CouponViewHolder kept in each row's tag, and every getView binds the row to the coupon at its
 * position.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MemberExchangedCoupon;

import java.util.ArrayList;

public final class MemberExchangedCouponAdapter extends BaseAdapter {

    private ArrayList<MemberExchangedCoupon> items = new ArrayList<MemberExchangedCoupon>();
    /**
     * Package-visible so that CouponViewHolder can build row views with it.
     */
    Context context;

    public MemberExchangedCouponAdapter(Context context) {
        this.context = context;
    }

    private MemberExchangedCoupon getCouponAt(int position) {
        return this.items.get(position);
    }

    public final void clear() {
        // No notifyDataSetChanged here; the list widget picks up the change at the next notify,
        // such as one from addCoupons.
        this.items.clear();
    }

    public final void addCoupons(ArrayList<MemberExchangedCoupon> coupons) {
        // Null or empty input is ignored and does not trigger a refresh.
        if(coupons!=null && !coupons.isEmpty()) {
            this.items.addAll(coupons);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.getCouponAt(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a coupon across clear and add.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        // A new row gets a holder stored in its tag; a recycled row gets its holder back from that
        // tag.
        if(convertView == null) {
            holder = new CouponViewHolder(this);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else holder = (CouponViewHolder) convertView.getTag();

        MemberExchangedCoupon coupon = this.getCouponAt(position);
        // Binding happens for both new and recycled rows, so a reused row always shows the coupon
        // at this position.
        holder.itemView.bindCoupon(coupon);

        return convertView;
    }

    @Override
    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

}
