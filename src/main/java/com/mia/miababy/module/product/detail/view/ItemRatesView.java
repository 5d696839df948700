/*
 * Shows a product's review section: a horizontal strip of reviews, a see-all line with the review
 * count, up to two lines of tags, and a tip for plus members. onDataChanged reads a RateItem from
 * itemData, stores its review list in the package-visible rates field, and then notifies
 * ProductRatesAdapter, which was given this view when it was created. Taps on the count, the title
 * or a tag open the review list, a linked page, or the list filtered by that tag, and each click
 * hides the tip.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductRate;
import com.mia.miababy.model.MYTagInfo;
import com.mia.miababy.module.product.detail.data.RateItem;
import com.mia.miababy.module.sns.reputation.ReputationKeyView;
import com.mia.miababy.module.sns.reputation.TagSelectListener;
import com.mia.miababy.preferences.UserPrefs;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class ItemRatesView extends ProductItemBaseView implements View.OnClickListener, TagSelectListener {

	static final int largeWidth = DensityUtil.dpToPx(150f);
	static final int smallWidth = DensityUtil.dpToPx(110f);
	static final int gapWidth = DensityUtil.dpToPx(10f);

	private RateItem rateInfo;
	/**
	 * Package-visible and replaced only when the new data has reviews, so an update with no
	 * reviews keeps the old list while the strip is hidden.
	 */
	ArrayList<MYProductRate> rates;
	private RecyclerView rateRecyclerView;
	private ProductRatesAdapter adapter;
	private TextView viewAllText = (TextView) findViewById(R.id.rate_view_all);
	private View plusTip = findViewById(R.id.plus_tip);
	private ReputationKeyView keyView = (ReputationKeyView) findViewById(R.id.reputationKeyView);

	public ItemRatesView(Context context) {
		this(context, null);
	}

	public ItemRatesView(Context context,AttributeSet attrs) {
		super(context, attrs);

		// Tags are limited to two lines; tag taps arrive in onTagSelected.
		this.keyView.setFlowLayoutLines(2);
		this.keyView.setKeyClickListener(this);

		rateRecyclerView = (RecyclerView) findViewById(R.id.product_detail_rate_recycler_view);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rateRecyclerView.setLayoutManager(linearLayoutManager);
		adapter = new ProductRatesAdapter(this);
		rateRecyclerView.setAdapter(adapter);

		viewAllText.setOnClickListener(this);
		findViewById(R.id.title).setOnClickListener(this);
	}

	@Override
	protected final void onDataChanged() {
		// The cast throws ClassCastException for data of any other type; null skips all binding
		// and leaves the section's visibility unchanged.
		rateInfo = (RateItem) this.itemData;
		if (rateInfo != null) {
			boolean hasRcmd = rateInfo.rates != null && !rateInfo.rates.isEmpty();
			if (hasRcmd) {
				rateRecyclerView.setVisibility(VISIBLE);
				rates = rateInfo.rates;
				adapter.notifyDataSetChanged();
			} else {
				rateRecyclerView.setVisibility(GONE);
			}

			// The whole section is visible only when rateCount is positive, whether or not there
			// are reviews or tags; the see-all text is updated only in that case.
			boolean hasRate = rateInfo.rateCount > 0;
			if (hasRate) {
				String textStr = UserSessionApi.isPlusMember()
						? ResourceUtils.getString(R.string.rate_see_more_plus_tip, rateInfo.rateCount)
						: ResourceUtils.getString(R.string.rate_see_more, rateInfo.rateCount);
				// The pattern colours each run of digits, with an optional trailing plus, in the
				// app colour; for a count of 128, only "128" in the text is coloured.
				SpannableString span = new SpanBuilder(textStr, "\\d+\\+?")
						.foregroundColor(R.color.app_color)
						.build();
				viewAllText.setText(span);
			}

			boolean hasTag = rateInfo.tagInfos != null && !rateInfo.tagInfos.isEmpty();
			keyView.setVisibility(hasTag ? VISIBLE : GONE);
			if (hasTag) keyView.setTags(rateInfo.tagInfos, null);

			setVisibility(hasRate ? VISIBLE : GONE);

			// The tip is only made visible here; onClick and onTagSelected hide it.
			if (UserPrefs.shouldShowProductPlusTip() && UserSessionApi.isPlusMember()) {
				plusTip.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.product_detail_rate_view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rate_view_all:
		case R.id.product_detail_rate_more:
			EventTracker.onEventProductDetailMYGroupClick(null);
			// Passes 1 for plus members and 0 otherwise, while the more-rate-layout case below
			// always passes 0.
			ActivityNavigator.openReputationList(getContext(), rateInfo.rateId, UserSessionApi.isPlusMember() ? 1 : 0);
			break;
		case R.id.title:
			if (this.rateInfo != null && !TextUtils.isEmpty(this.rateInfo.skipUrl)) {
				ActivityNavigator.openUrlOrScheme(getContext(), this.rateInfo.skipUrl);
			}
			break;
		case R.id.product_detail_more_rate_layout:
			EventTracker.onEventProductDetailMYGroupClick(null);
			ActivityNavigator.openReputationList(getContext(), rateInfo.rateId, 0);
			break;
		default:break;
		}
		// Any click hides the plus tip, including one that matched no case.
		plusTip.setVisibility(View.GONE);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Showing the tip here also calls hideProductPlusTip, so the preference is updated the
		// first time the window becomes visible for a plus member.
		if (visibility == VISIBLE && UserPrefs.shouldShowProductPlusTip() && UserSessionApi.isPlusMember()) {
			plusTip.setVisibility(View.VISIBLE);
			UserPrefs.hideProductPlusTip();
		}
	}

	@Override
	public void onTagSelected(MYTagInfo tagInfo) {
		// Reports the tag id to tracking, then opens the review list filtered by that tag, passing
		// 0 as the last argument.
		EventTracker.onEventProductDetailMYGroupClick(tagInfo.tag_id);
		ActivityNavigator.openReputationListWithTag(getContext(), rateInfo.rateId, tagInfo.tag_id, 0);
		plusTip.setVisibility(View.GONE);
	}
}
