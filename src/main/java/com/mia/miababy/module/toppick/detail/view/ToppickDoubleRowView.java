/*
 * Builds a vertical white row by inflating a layout that holds an optional title bar and two
 * product item views side by side. Callers set the title and the pair of products separately, and
 * each is handed straight to its own child view.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;

public final class ToppickDoubleRowView extends LinearLayout {

    private LinearLayout titleLayout;
    private TextView titleView;
    private ToppickProductItemView leftItem;
    private ToppickProductItemView rightItem;

    public ToppickDoubleRowView(Context context) {
        super(context);

        this.setOrientation(VERTICAL);
        this.setBackgroundColor(Color.WHITE);
        inflate(context, R.layout.toppick_double_row_product_item_view, this);
        titleLayout = (LinearLayout) this.findViewById(R.id.title_layout);
        titleView = (TextView) this.findViewById(R.id.title);
        leftItem = (ToppickProductItemView) this.findViewById(R.id.toppick_product_left);
        rightItem = (ToppickProductItemView) this.findViewById(R.id.toppick_product_right);
    }

    /**
     * The two sides are bound independently, and each product goes unchanged to that item view's
     * setData.
     */
    public void setProducts(MYProductInfo left, MYProductInfo right) {
        leftItem.setData(left);
        rightItem.setData(right);
    }

    public void setTitle(String title) {
        // A null or empty title hides the whole title layout rather than leaving a blank bar. A
        // non-empty title sets it visible again, because a reused row may have been hidden by an
        // earlier bind.
        if(TextUtils.isEmpty(title)) {
            titleLayout.setVisibility(GONE);
        } else {
            titleLayout.setVisibility(VISIBLE);
            titleView.setText(title);
        }
    }
}
