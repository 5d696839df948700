/*
 * Builds a row for a grouped subject link from MYProductGroupSubjectInfo, with an optional mark
 * badge, a title and an optional comment. setData stores the info and shows or hides the view and
 * its optional parts. onClick uses the stored info to open its url, and logs a click event only
 * when the info is not flagged isFromList. setToppickTheme recolours the mark text and the outline
 * of its background.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductGroupSubjectInfo;
import com.mia.miababy.module.toppick.detail.blocks.CouponTheme;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public final class ProductGroupSubjectView extends LinearLayout implements View.OnClickListener {

	private MYProductGroupSubjectInfo subjectInfo;

	/**
	 * These paddings are static, so they are computed once, when the class loads, and shared by
	 * every instance.
	 */
	private static int horizontalPadding = DensityUtil.dpToPx(10f);
	private static int verticalPadding = DensityUtil.dpToPx(12f);

	private TextView markView;
	private TextView titleView;
	private TextView commentView;

	public ProductGroupSubjectView(Context context) {
		super(context);

		setOrientation(HORIZONTAL);
		// The top padding is zero, so only the bottom edge gets the vertical padding.
		setPadding(horizontalPadding, 0, horizontalPadding, verticalPadding);
		setGravity(Gravity.CENTER_VERTICAL);
		inflate(context, R.layout.product_detail_item_group_subject_info_view, this);

		markView = (TextView)findViewById(R.id.mark);
		titleView = (TextView)findViewById(R.id.title);
		commentView = (TextView)findViewById(R.id.comment_text);

		setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Nothing happens until setData has supplied info with a non-empty url; setData(null) only
		// hides the view and keeps the earlier subjectInfo.
		if (subjectInfo != null && !TextUtils.isEmpty(subjectInfo.url)) {
			if (!subjectInfo.isFromList) {
				EventTracker.onEventProductDetailTopicAndKnowledgeClick();
			}

			ActivityNavigator.openUrlOrScheme(getContext(), subjectInfo.url);
		}
	}

	public void setData(MYProductGroupSubjectInfo data) {
		if (data == null) {
			this.setVisibility(View.GONE);
		} else {
			subjectInfo = data;
			this.setVisibility(View.VISIBLE);
			markView.setVisibility(TextUtils.isEmpty(subjectInfo.mark) ? View.GONE : View.VISIBLE);
			markView.setText(subjectInfo.mark);
			titleView.setText(subjectInfo.title);
			commentView.setVisibility(TextUtils.isEmpty(subjectInfo.comment_text) ? View.GONE : View.VISIBLE);
			commentView.setText(subjectInfo.comment_text);
		}
	}

	public void setToppickTheme(CouponTheme theme) {
		if(theme != null){
			markView.setTextColor(theme.textColor);
			// The cast requires the mark background to be a GradientDrawable; mutate() gives this
			// drawable its own state, so the stroke change does not reach other views that use the
			// same background resource.
			GradientDrawable drawable = (GradientDrawable) markView.getBackground();
			drawable.mutate();
			drawable.setStroke(DensityUtil.dpToPx(0.5f), theme.textColor);
		}
	}
}
