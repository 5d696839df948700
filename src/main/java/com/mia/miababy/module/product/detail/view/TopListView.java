/*
 * Clickable banner that shows a product's ranking-list entry: a title, the rank text and an
 * optional label. setData supplies the entry, and updateLayout and setTheme adjust padding, icon
 * and colours. A tap logs an analytics event and then opens the ranking list by rank_id and type.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductTopListInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public final class TopListView extends FrameLayout implements View.OnClickListener {
	private TextView labelText;
	private TextView rankingText;
	private TextView titleText;
	private MYProductTopListInfo data;

	public TopListView(Context context) {
		super(context);
		inflate(context, R.layout.product_detail_item_top_list, this);
		this.labelText = (TextView) findViewById(R.id.top_list_label);
		this.titleText = (TextView) findViewById(R.id.top_list_title);
		this.rankingText = (TextView) findViewById(R.id.top_list_ranking);
		setOnClickListener(this);
	}

	public final void updateLayout(boolean showLabel, boolean hasEndPadding) {
		this.labelText.setVisibility(showLabel ? View.VISIBLE : View.GONE);
		int startPadding = DensityUtil.dpToPx(23.0F);
		int endPadding = DensityUtil.dpToPx(10.0F);
		if (hasEndPadding) {
			// The 23dp start padding applies only when the label is hidden, and the 10dp end
			// padding only when it is requested. For example, no label with end padding gives
			// padding of (23dp, 0, 10dp, 0).
			setPadding(showLabel ? 0 : startPadding, 0, endPadding, 0);
			return;
		}
		setPadding(showLabel ? 0 : startPadding, 0, 0, 0);
	}

	public final void onClick(View view) {
		if (this.data != null) {
			EventTracker.onEventProductDetailTopListClick(this.data.rank_id);
			ActivityNavigator.openTopList(getContext(), this.data.rank_id, this.data.type);
		}
	}

	public final void setData(MYProductTopListInfo data) {
		// A null entry hides the view and leaves the previous data in place for taps.
		if (data == null) {
			setVisibility(View.GONE);
			return;
		}
		this.data = data;
		this.titleText.setText(data.title);
		this.rankingText.setText(data.sort);
	}

	public final void setTheme(boolean isTopPick) {
		int iconRes = R.drawable.product_detail_top_list_icon;
		// Top-pick mode swaps both the title icon and the ranking colour.
		if (isTopPick) {
			iconRes = R.drawable.toppick_product_rank_mark;
		}
		this.titleText.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
		int rankingColor = -383676;
		if (isTopPick) {
			rankingColor = -16405849;
		}
		this.rankingText.setTextColor(rankingColor);
	}
}
