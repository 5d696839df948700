/*
 * One row of withdrawal history, inflated from its layout. The adapter creates it and calls bind
 * with each WithdrawCashInfo. The row shows the requested amount, any tax, the net amount, the
 * request time and a status label.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.utils.DisplayUtils;
import com.mia.commons.utils.ResUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.WithdrawCashInfo;
import com.mia.miababy.utils.NumberFormatUtils;

public final class WithdrawCashItemView extends LinearLayout{

	private TextView applyCashView;
	private TextView taxView;
	private TextView incomeView;
	private TextView statusView;
	private TextView dateView;

	public WithdrawCashItemView(Context context) {
		super(context);
		inflate(this.getContext(), R.layout.plus_withdraw_cash_list_item, this);
		applyCashView = (TextView)this.findViewById(R.id.apply_cash);
		taxView = (TextView)this.findViewById(R.id.tax);
		incomeView = (TextView)this.findViewById(R.id.income);
		statusView = (TextView)this.findViewById(R.id.status);
		dateView = (TextView)this.findViewById(R.id.date);

	}

	public final void bind(WithdrawCashInfo cash) {
		String applyCashText = "\u00a5" + NumberFormatUtils.format(cash.extract_price);
		// Money texts put the yen sign before the formatted number and enlarge only its digits and
		// dots to 16sp.
		applyCashView.setText(new SpanBuilder(applyCashText, "(\\d|\\.)+", (byte) 0).textSize(DisplayUtils.sp2px(16)).build());
		// Tax shows only when it is positive; the text is still set when the tax is zero.
		taxView.setVisibility(cash.taxation_price > 0 ? View.VISIBLE : View.GONE);
		taxView.setText(ResUtils.getString(R.string.plus_withdraw_tax, NumberFormatUtils.format(cash.taxation_price)));

		dateView.setText(cash.extract_time);

		// The net amount is the request minus the tax, e.g. 100 requested with 20 tax shows the
		// formatted 80.
		String incomeText = "\u00a5" + NumberFormatUtils.format(cash.extract_price - cash.taxation_price);
		incomeView.setText(new SpanBuilder(incomeText, "(\\d|\\.)+", (byte) 0).textSize(DisplayUtils.sp2px(16)).build());

		// The status is hidden when its text is null or empty.
		statusView.setVisibility(TextUtils.isEmpty(cash.extract_status_txt) ? GONE : VISIBLE);
		statusView.setText(cash.extract_status_txt);
	}

}
