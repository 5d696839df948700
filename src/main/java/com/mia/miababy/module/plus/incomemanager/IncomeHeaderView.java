/*
 * Shows the summary block at the top of the income screen: today's income, total income and an
 * optional tips strip. IncomeSummaryCallback calls setSummary with the server values and then adds
 * this view to the activity's header container. The constructor inflates the layout into this
 * LinearLayout and looks up the child views once, so setSummary can be called again on the same
 * instance.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusTopTips;
import com.mia.miababy.module.plus.manager.PlusTipsView;
import com.mia.miababy.utils.NumberFormatUtils;

public final class IncomeHeaderView extends LinearLayout {

	private TextView todayIncomeView;
	private TextView totalIncomeView;
	private PlusTipsView tipsView;

	public IncomeHeaderView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		this.inflate(this.getContext(), R.layout.plus_income_header, this);
		this.todayIncomeView = (TextView) this.findViewById(R.id.today_income);
		this.totalIncomeView = (TextView) this.findViewById(R.id.total_income);
		this.tipsView = (PlusTipsView) this.findViewById(R.id.tips_view);
	}

	public final void setSummary(String todayIncome, String totalIncome, PlusTopTips topTips) {
		// A null amount is shown as "0" instead of failing, so the text becomes "¥" plus the
		// formatted "0"; both amounts are styled at 30sp through SpanBuilder.
		String value = "¥" + NumberFormatUtils.formatString(null == todayIncome ? "0" : todayIncome);
		SpanBuilder spanBuilder = new SpanBuilder(value, 1);
		spanBuilder.setTextSize(DensityUtil.sp2px(30f));
		this.todayIncomeView.setText(spanBuilder.build());

		value = "¥" + NumberFormatUtils.formatString(null == totalIncome ? "0" : totalIncome);
		spanBuilder = new SpanBuilder(value, 1);
		spanBuilder.setTextSize(DensityUtil.sp2px(30f));
		this.totalIncomeView.setText(spanBuilder.build());

		// The tips strip is hidden when there is no tips object, but setData is still passed the
		// value, including null.
		this.tipsView.setVisibility(topTips == null ? GONE : VISIBLE);
		this.tipsView.setData(topTips);
	}
}
