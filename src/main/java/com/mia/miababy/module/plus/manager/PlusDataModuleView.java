/*
 * Card that shows new-today, new-this-month and total counts for either fans (type 1) or members
 * (type 2). The type chooses which title block and total label appear. It is also stored as the
 * view's tag, where it decides which list a tap on the card opens.
 */
package com.mia.miababy.module.plus.manager;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusDataInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public final class PlusDataModuleView extends LinearLayout implements View.OnClickListener {

	private View titleView;
	private View titleContainer;
	private TextView todayAddView;
	private TextView monthAddView;
	private TextView totalNumView;
	private TextView totalTitleView;

	public PlusDataModuleView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		inflate(this.getContext(), R.layout.plus_data_module, this);

		this.titleView = this.findViewById(R.id.title);
		this.titleContainer = this.findViewById(R.id.title_container);
		this.todayAddView = (TextView)this.findViewById(R.id.today_add);
		this.monthAddView = (TextView)this.findViewById(R.id.month_add);
		this.totalNumView = (TextView)this.findViewById(R.id.total_num);
		this.totalTitleView = (TextView)this.findViewById(R.id.total_title);

		this.setOnClickListener(this);
	}

	public final void bind(PlusDataInfo data) {
		// Type 1 shows the single title view and hides the title container; every other type shows
		// the container instead.
		if (data.type == 1) {
			this.titleView.setVisibility(VISIBLE);
			this.titleContainer.setVisibility(GONE);
			this.totalTitleView.setText(R.string.plus_manager_mifen_total_title);
		} else {
			this.titleView.setVisibility(GONE);
			this.titleContainer.setVisibility(VISIBLE);
			this.totalTitleView.setText(R.string.plus_manager_member_total_title);
		}
		this.todayAddView.setText(data.today_add + "");
		this.monthAddView.setText(data.month_add + "");
		this.totalNumView.setText(data.total_add + "");
		// The tag carries the type to onClick, so bind must run before the first tap.
		this.setTag(data.type);
	}

	@Override
	public final void onClick(View view) {
		// The tag is unboxed to int; a type other than 1 or 2 makes the tap do nothing.
		int type = (int)this.getTag();
		if (type == 1 /* mifen */) {
			EventTracker.onEventPlusManagerFansClick();
			ActivityNavigator.openFansList(this.getContext());
		} else if (type == 2 /* member */) {
			// Member taps log click code 1 on the same event that FunctionGridView logs with codes
			// 4 to 8.
			EventTracker.onEventPlusManagerMemberClick(1);
			ActivityNavigator.openMemberManagerList(this.getContext());
		}
	}
}
