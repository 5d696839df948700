/*
 * Holds one reusable MemberExchangedNewItem row, built with the owning adapter's context and kept
 * in that row's view tag.
 */
package com.mia.miababy.module.personal.member;

public final class CouponViewHolder {

    public MemberExchangedNewItem itemView;
    final MemberExchangedCouponAdapter adapter;

    public CouponViewHolder(MemberExchangedCouponAdapter adapter) {
        this.adapter = adapter;
        this.itemView = new MemberExchangedNewItem(adapter.context);
    }

}
