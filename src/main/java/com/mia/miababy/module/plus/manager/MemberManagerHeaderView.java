/*
 * Summary header for the member list. It shows today's and total new people, total income as a
 * styled currency string and an optional tips strip. The total title depends on whether the data
 * is for fans or for members.
 */
package com.mia.miababy.module.plus.manager;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.utils.DisplayUtils;
import com.mia.commons.utils.SpannableBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusDataInfo;
import com.mia.miababy.model.PlusTopTips;
import com.mia.miababy.utils.NumberFormatUtils;

public final class MemberManagerHeaderView extends LinearLayout {

	private TextView todayAddView;
	private TextView totalPeopleView;
	private TextView totalNumView;
	private TextView totalTitleView;

	private PlusTipsView tipsView;

	public MemberManagerHeaderView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		inflate(this.getContext(), R.layout.plus_member_manager_header, this);

		this.todayAddView = (TextView)this.findViewById(R.id.today_add);
		this.totalPeopleView = (TextView)this.findViewById(R.id.total_people);
		this.totalNumView = (TextView)this.findViewById(R.id.total_num);
		this.totalTitleView = (TextView)this.findViewById(R.id.total_title);
		this.tipsView = (PlusTipsView)this.findViewById(R.id.tips_view);
	}

	public final void bind(PlusDataInfo data, PlusTopTips topTips) {
		// Type 1 selects the fans title; any other type, including the 2 set by
		// MemberManagerSummaryCallback, uses the member title.
		if (data.type == 1) {
			this.totalTitleView.setText(R.string.plus_fans_total_income);
		} else {
			this.totalTitleView.setText(R.string.plus_member_total_income);
		}
		// Concatenation makes these counts text whatever their type; an int passed straight to
		// setText would be read as a resource id.
		this.todayAddView.setText(data.today_add + "");
		this.totalPeopleView.setText(data.total_add + "");

		// The total uses format rather than formatString, and the digit-and-dot runs get a 30sp
		// size.
		String totalIncome = "¥" + NumberFormatUtils.format(data.total_income);
		CharSequence styledIncome = new SpannableBuilder(totalIncome, "(\\d|\\.)+", (byte) 0).setTextSize(DisplayUtils.spToPx(30.0f)).build();
		this.totalNumView.setText(styledIncome);

		// The type is kept as the view's tag; nothing in this class reads it back.
		this.setTag(data.type);

		// The tips view is hidden when there are no tips, but it still receives the null through
		// setData.
		this.tipsView.setVisibility(topTips == null ? GONE : VISIBLE);
		this.tipsView.setData(topTips);
	}
}
