/*
 * Renders one product line of an order income detail: image, name, price, commission, income and
 * income status. The constructor inflates the layout once and looks up the child views. bind then
 * only sets values, so the same view can be rebound to another OrderIncomeInfo.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.OrderIncomeInfo;
import com.mia.miababy.utils.NumberFormatUtils;

public final class OrderIncomeItemView extends LinearLayout {

	private SimpleDraweeView productImageView;
	private TextView productNameView;
	private TextView priceView;
	private TextView commissionView;
	private TextView incomeView;
	private TextView incomeStatusView;

	public OrderIncomeItemView(Context context) {
		super(context);
		this.inflate(this.getContext(), R.layout.plus_order_income_item, this);
		this.productImageView = (SimpleDraweeView) this.findViewById(R.id.product_image);
		this.productNameView = (TextView) this.findViewById(R.id.product_name);
		this.priceView = (TextView) this.findViewById(R.id.product_price);
		this.commissionView = (TextView) this.findViewById(R.id.commission);
		this.incomeView = (TextView) this.findViewById(R.id.income);
		this.incomeStatusView = (TextView) this.findViewById(R.id.income_status);
	}

	public final void bind(OrderIncomeInfo incomeInfo) {
		ImageLoader.display(incomeInfo.order_item_pic, this.productImageView);
		this.productNameView.setText(incomeInfo.item_name);

		// The price string always starts with "¥". The pattern matches runs of digits and dots, so
		// in a value such as "¥12.50" the run "12.50" is the matched part.
		String value = "¥" + NumberFormatUtils.formatString(incomeInfo.item_price);
		// enlarge the numeric part of the price
		SpanBuilder spanBuilder = new SpanBuilder(value, "(\\d|\\.)+", (byte) 0);
		spanBuilder.setGroup(1).setTextSize(DensityUtil.sp2px(16f));
		this.priceView.setText(spanBuilder.build());

		// Commission and income status are shown as received, with no formatting.
		this.commissionView.setText(incomeInfo.commission);

		// The income is joined to a string without NumberFormatUtils. A positive value gets a
		// leading "+", and zero or a negative value is shown as is.
		this.incomeView.setText(incomeInfo.income > 0 ? "+" + incomeInfo.income : "" + incomeInfo.income);

		this.incomeStatusView.setText(incomeInfo.income_status);
	}

}
