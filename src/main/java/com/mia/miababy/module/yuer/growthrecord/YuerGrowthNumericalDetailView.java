/*
 * Compound view that inflates yuer_growth_numerical_detail and fills it with one growth
 * measurement: the value and unit, an optional description, and a percentile line. Every
 * constructor runs initViews, so the text fields are found before bindData is called.
 */
package com.mia.miababy.module.yuer.growthrecord;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.utils.DisplayUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;

public class YuerGrowthNumericalDetailView extends RelativeLayout {
	
	public YuerGrowthNumericalDetailView(Context context) {
		super(context);
		this.initViews();
	}

	public YuerGrowthNumericalDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews();
	}

	public YuerGrowthNumericalDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.initViews();
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public YuerGrowthNumericalDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.initViews();
	}

	private TextView sizeText;
	private TextView descriptionText;
	private TextView middleText;
	private TextView bottomText;
	
	private void initViews() {
		View.inflate(this.getContext(), R.layout.yuer_growth_numerical_detail, this);
		this.sizeText = (TextView) this.findViewById(R.id.yuer_growth_numerical_detail_size);
		this.descriptionText = (TextView) this.findViewById(R.id.yuer_growth_numerical_des);
		this.middleText = (TextView) this.findViewById(R.id.yuer_growth_numerical_middle_text);
		this.bottomText = (TextView) this.findViewById(R.id.yuer_growth_numerical_bottom_text);
	}

	public final void bindData(String value, String unit, String des, String percent) {
		// value.length() marks where the value ends in the joined text, for example 4 for "75.5"
		// in "75.5cm"; a null value throws before any text is set.
		SpanBuilder texts = new SpanBuilder(value+unit, value.length());
		texts.size(DisplayUtils.toPx(15.0F));
		this.sizeText.setText(texts.build());
		
		// An empty or null des leaves the layout's own description text and color unchanged.
		if(!TextUtils.isEmpty(des)) {
			this.descriptionText.setText(des);
			this.descriptionText.setTextColor(this.getResources().getColor(R.color.yuer_growth_yellow_text_color));
		}
		
		StringBuilder sb = new StringBuilder();
		// A null percent falls back to "20". For example, percent "85" yields "超过85%同龄", then
		// CRLF, then "宝宝".
		sb.append("超过").append(percent == null ? "20" : percent).append("%同龄\r\n宝宝");
		this.middleText.setText(sb.toString());
	}
	

}
