/*
 * Shows a vertical, centered placeholder for an empty order list by inflating the order_empty
 * layout into itself and holding its two text views.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public class OrderEmptyView extends LinearLayout {

    private TextView emptyTextView;
    private TextView tipTextView;

    public OrderEmptyView(Context context) {
        this(context, null);
    }

    public OrderEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER);

        // With this view as root, the inflated views are attached here, so the findViewById calls
        // below search them.
        inflate(context, R.layout.order_empty, this);
        this.emptyTextView = (TextView) findViewById(R.id.emptylist);
        this.tipTextView = ((TextView) findViewById(R.id.order_tip));
    }
}
