/*
 * Row view that shows the account cash balance as a styled currency string; tapping anywhere on
 * the row opens the withdraw-cash list.
 */
package com.mia.miababy.module.plus.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.utils.DisplayUtils;
import com.mia.commons.utils.SpannableBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

public final class AccountCashView extends LinearLayout implements View.OnClickListener {

	private TextView cashView;

	public AccountCashView(Context context) {
		super(context);
		inflate(this.getContext(), R.layout.plus_manager_account_cash, this);
		this.cashView = (TextView)this.findViewById(R.id.account_cash);

		// The whole row is the click target, not just the amount text.
		this.setOnClickListener(this);
	}

	public final void bind(String cashAmount) {
		// A null or empty amount is shown as zero, so the formatter never receives an empty value.
		if (TextUtils.isEmpty(cashAmount)) {
			cashAmount = "0";
		}
		String income = "¥" + NumberFormatUtils.formatString(cashAmount);
		// Regex for runs of digits and dots, so in ¥12.50 it covers 12.50 but not the currency
		// sign; the builder gets this pattern together with a 20sp size.
		String sign = "(\\d|\\.)+";
		CharSequence styledIncome = new SpannableBuilder(income, sign, (byte) 0).setTextSize(DisplayUtils.spToPx(20.0f)).build();

		this.cashView.setText(styledIncome);
	}

	@Override
	public final void onClick(View view) {
		ActivityNavigator.openWithdrawCashList(this.getContext());
	}
}
