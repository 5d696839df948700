/*
 * Header at the top of the withdrawal list, inflated from its own layout. It shows the
 * withdrawable amount and an optional tips strip. The list callback binds it on page 1 with
 * cash_price and plus_top_tips.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.utils.DisplayUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusTopTips;
import com.mia.miababy.module.plus.manager.PlusTipsView;
import com.mia.miababy.utils.NumberFormatUtils;

public final class WithdrawCashHeaderView extends LinearLayout{

	private TextView withdrawCashNumView;
	private PlusTipsView tipsView;

	public WithdrawCashHeaderView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		inflate(this.getContext(), R.layout.plus_withdraw_cash_list_header, this);

		withdrawCashNumView = (TextView)this.findViewById(R.id.withdraw_cash_num);
		tipsView = (PlusTipsView)this.findViewById(R.id.tips_view);
	}

	public final void bind(float num, PlusTopTips topTips) {
		String cashStr = "\u00a5" + NumberFormatUtils.format(num);
		// Puts the yen sign first and enlarges only the runs of digits and dots to 30sp, so the
		// sign keeps the layout's text size.
		withdrawCashNumView.setText(new SpanBuilder(cashStr, "(\\d|\\.)+", (byte) 0).textSize(DisplayUtils.sp2px(30)).build());

		// Tips are hidden when null, but setData is still called with that null.
		tipsView.setVisibility(topTips == null ? GONE : VISIBLE);
		tipsView.setData(topTips);
	}

}
