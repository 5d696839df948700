/*
 * Inflates the empty-state layout and wires its button. getView returns the view that
 * IndentifyListAdapter uses for its EmptyItem row.
 */
package com.mia.miababy.module.shopping.pay.authentication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.order.list.ProductOrderListInfoFragment.OrderListTypeStatus;
import com.mia.miababy.utils.ActivityNavigator;

public final class EmptyOrderView implements View.OnClickListener {

	private View view;
	private Context context;
	private TextView orderListButton;

	public EmptyOrderView(Context context) {
		this.context = context;
		this.view = LayoutInflater.from(this.context).inflate(R.layout.wechat_pay_indentify_empty_layout, null);
		this.orderListButton = (TextView) this.view.findViewById(R.id.back_order_list_btn);
		this.orderListButton.setOnClickListener(this);
	}

	public final View getView() {
		return this.view;
	}

	@Override
	public void onClick(View v) {
		// Every click opens the order list on OrderListTypeStatus.all.
		ActivityNavigator.openOrderList(this.context, OrderListTypeStatus.all, "0");
	}
}
