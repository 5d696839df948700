/*
 * One age label in the tips picker. It inflates a layout holding a date TextView, pins that text
 * to a fixed width, shows a TipsInfo's age_date and changes colour and weight when highlighted.
 * SNSHomeAgeTipsAdapter binds it, and SNSHomeAgeTransformer calls setHighlighted while the picker
 * scrolls.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TipsInfo;

public final class SNSHomeAgePickerItem extends FrameLayout {
	
	private TextView dateView;
	
	private TipsInfo tipsInfo;
	private int dateWidth;
	
	public SNSHomeAgePickerItem(Context context) {
		super(context);
		inflate(this.getContext(), R.layout.sns_home_age_picker_item, this);
		this.setPadding(DensityUtil.dp2px(16.5f), 0, DensityUtil.dp2px(16.5f), 0);
		// Wrap-content RecyclerView params let the picker size each label by its padded text.
		this.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		this.dateView = (TextView) findViewById(R.id.date);
		// Fix the width to that of the longest age text so all items line up
		this.dateWidth = (int) dateView.getPaint().measureText("1岁10个月10天");
		// Setting equal min and max widths fixes the width, so shorter ages are not narrower.
		this.dateView.setMaxWidth(this.dateWidth);
		this.dateView.setMinWidth(this.dateWidth);
	}
	
	public final void bind(TipsInfo info) {
		// A null info leaves the previous text and tipsInfo in place, so a recycled view keeps
		// showing its old age.
		if (null != info) {
			this.tipsInfo = info;
			this.dateView.setText(info.age_date);
		}
	}
	
	public final void setHighlighted(boolean selected) {
		// Selected text is white and bold; other labels use 0xFFFFCD62 at normal weight.
		this.dateView.setTextColor(selected ? 0xFFFFFFFF : 0xFFFFCD62);
		this.dateView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
	}
	
	/**
	 * Returns the last non-null TipsInfo bound, or null before any bind.
	 */
	public final TipsInfo getTipsInfo() {
		return this.tipsInfo;
	}
}
