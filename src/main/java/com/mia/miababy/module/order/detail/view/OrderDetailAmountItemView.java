/*
 * Renders one label and value row of an order's amount section. setData fills both texts, restyles
 * them for highlighted rows, and sets the row's own top and bottom padding from the data's flags.
 */
package com.mia.miababy.module.order.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.order.detail.model.OrderAmountData;

public class OrderDetailAmountItemView extends FrameLayout {
	private View container;
	private TextView label;
	private TextView value;
	
	/**
	 * Both paddings are converted from 10dp to pixels once, when the view is built, so they scale
	 * with screen density.
	 */
	private final int verticalPadding = DensityUtil.dpToPx(10f);
	private final int innerPadding = DensityUtil.dpToPx(10f);
	
	public OrderDetailAmountItemView(Context context) {
		this(context, null);
	}

	public OrderDetailAmountItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.order_detail_amount_view, this);
		this.container = this.findViewById(R.id.container);
		this.label = (TextView) this.findViewById(R.id.label);
		this.value = (TextView) this.findViewById(R.id.value);
	}
	
	public void setData(OrderAmountData data){
		if(data != null){
			this.label.setText(data.label);
			this.value.setText(data.value);
			
			// highlighted rows get styled text and inner padding
			if(data.highlighted){
				// Replaces the plain text set just above with colored, sized spans. The value gets
				// a different color and a larger size than the label.
				this.label.setText(new SpanBuilder(data.label, 0).textColor(0xFF333333).textSize(14).build());
				this.value.setText(new SpanBuilder(data.value, 0).textColor(0xFFFA4B9B).textSize(15).build());
				this.container.setPadding(innerPadding, innerPadding, innerPadding, innerPadding);
			}
			
			// Padding goes on the row itself and each side is chosen on its own. For example,
			// hasTopPadding true and hasBottomPadding false gives 10dp above and 0 below.
			this.setPadding(0, data.hasTopPadding ? verticalPadding : 0, 0, data.hasBottomPadding ? verticalPadding : 0);
		}
	}
}
