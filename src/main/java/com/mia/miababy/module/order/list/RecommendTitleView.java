/*
 * Shows the title of an OrderListRecommendTitle in a horizontal, centered row inflated from
 * order_list_recommend_title; this is the header row that comes before the recommended products.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.OrderListRecommendTitle;

public final class RecommendTitleView extends LinearLayout {
	private TextView titleView;

	public RecommendTitleView(Context context) {
		super(context);
		inflate(getContext(), R.layout.order_list_recommend_title, this);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		titleView = (TextView) findViewById(R.id.recommendTitle);
	}

	public final void setData(OrderListRecommendTitle orderListRecommendTitle) {
		// The argument must be non-null.
		titleView.setText(orderListRecommendTitle.title);
	}
}
