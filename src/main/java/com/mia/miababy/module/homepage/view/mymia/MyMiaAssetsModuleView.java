/*
 * Shows one asset entry as a label over a value. The label comes from XML attributes at
 * construction, and the value is set later as styled text. applyPlusTheme only darkens the two
 * texts, and only for plus members; it sets no color for any other session.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.utils.DisplayUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;

public class MyMiaAssetsModuleView extends LinearLayout{

	private TextView nameView;
	private TextView valueView;
	private String title;
	
	public MyMiaAssetsModuleView(Context context) {
		this(context, null);
	}
	
	public MyMiaAssetsModuleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MyMiaAssetsModuleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray ta = context.obtainStyledAttributes(attrs, com.mia.miababy.exp.R.styleable.MyMiaAssetsModuleView);
		// Index 0 is the first attribute of the MyMiaAssetsModuleView styleable, and it is null
		// when the XML does not set it.
		this.title = ta.getString(0);
		
		View.inflate(context, R.layout.my_mia_assets_module_layout, this);
		nameView = (TextView) findViewById(R.id.name);
		((TextView) findViewById(R.id.name)).setText(title);
		valueView = (TextView) findViewById(R.id.value);
	}
	
	/**
	 * 应用plus主题
	 */
	public final void applyPlusTheme() {
		if(UserSessionApi.isPlusMember()){
			valueView.setTextColor(0xFF222222);
			nameView.setTextColor(0xFF222222);
		}
	}	
	
	public void setValue(String value){
        // The pattern covers the CJK Unified Ideographs range, and the builder is given 12sp
        // converted to pixels and the gray 0xff666666.
        SpanBuilder colorBuilder = new SpanBuilder(value, "[\\u4e00-\\u9fa5]");
        SpannableString valueStr = colorBuilder.setTextSize(DisplayUtils.spToPx(12)).setColor(0xff666666).build();
		valueView.setText(valueStr);
	}
}
