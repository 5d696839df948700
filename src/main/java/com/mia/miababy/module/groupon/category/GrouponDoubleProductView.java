/*
 * Hosts two product item views side by side, inflated from one layout into the left and right
 * slots. The caller sets click parameters and product data for both slots in each call, always in
 * left-then-right order.
 */
package com.mia.miababy.module.groupon.category;

import android.content.Context;
import android.widget.FrameLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponProductClickParam;
import com.mia.miababy.model.GrouponProductInfo;

public final class GrouponDoubleProductView extends FrameLayout {

    private GrouponProductItemView leftView;

    private GrouponProductItemView rightView;

    public GrouponDoubleProductView(Context context) {
        super(context);

        inflate(context, R.layout.groupon_double_raw_product_view, this);
        this.leftView = (GrouponProductItemView) findViewById(R.id.left);
        this.rightView = (GrouponProductItemView) findViewById(R.id.right);
    }

    public final void bindClickParams(GrouponProductClickParam leftClickParam, GrouponProductClickParam rightClickParam) {
        this.leftView.setGrouponProductClickParam(leftClickParam);
        this.rightView.setGrouponProductClickParam(rightClickParam);
    }

    /**
     * Each side is bound on its own, so the left and right products can differ. Anything passed is
     * handed straight to the item view's setData.
     */
    public final void setData(GrouponProductInfo left, GrouponProductInfo right) {
        this.leftView.setData(left);
        this.rightView.setData(right);
    }
}
