/*
 * Lays out at most three precision keywords as chips on one FlowLayout line, giving each added
 * chip its own PrecisionWordClickListener. setPrompWidth must be called first, because it sets
 * maxWidth, the width budget each chip is checked against; while maxWidth is 0 no chip fits.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 精准词展示，最多三个，只显示一行
 */
public class SearchPrecisionWorldsView extends RelativeLayout{
	
	private FlowLayout flowLayout;
	OnPrecisionClickListener precisionClickListener;
	
	public SearchPrecisionWorldsView(Context context) {
		this(context, null);
	}

	public SearchPrecisionWorldsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SearchPrecisionWorldsView(Context context, AttributeSet attrs,
									 int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.search_precision_worlds_view, this);
		flowLayout = (FlowLayout) findViewById(R.id.mFlowLayout);
		flowLayout.setMaxLines(1);
	}
	
	public void setPrecisionClickListener(OnPrecisionClickListener listener) {
		this.precisionClickListener = listener;
	}
	
	private int maxWidth;
	
	public void setPrecisionWorlds(ArrayList<String> titles) {
		// Old chips are removed first, so a null or empty list leaves the view empty.
		flowLayout.removeAllViews();
		
		if(titles != null && !titles.isEmpty() ){
			
			int height = DensityUtil.dp2px(24);
			int padding = DensityUtil.dp2px(11);
			
			int rightMargin = DensityUtil.dp2px(5);
			int textSize = DensityUtil.sp2px(12);
			int width = 0;
			List<String> list = null;
			// subList is a view of titles that holds only the first three.
			if(titles != null && titles.size() >3){
				list = titles.subList(0, 3);
			}else{
				list = titles;
			}
			
			if(list != null){
				 for (int i = 0; i < list.size(); i++)
			        {
			            final TextView keywordView = new TextView(getContext());
			            
			            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, height);
			            keywordView.setLayoutParams(params);
						keywordView.setGravity(Gravity.CENTER);
						keywordView.setPadding(padding, 0, padding, 0);
			            keywordView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
			            keywordView.setText(list.get(i));
			            keywordView.setTag(list.get(i));
			            keywordView.setTextColor(Color.parseColor("#333333"));
						keywordView.setBackgroundResource(R.drawable.search_precision_worlds_bg);
						
			            // Running total of the text width, the widths already accepted and one
			            // rightMargin; chip padding is not included. For example, with maxWidth
			            // 300, a margin of 10 and texts of 100, 120 and 90: 110 fits, 240 fits,
			            // 340 is skipped, and any later word is still tried.
			            int keywordWidth = (int) (keywordView.getPaint().measureText(list.get(i)) + width + rightMargin);
			            if(keywordWidth <= maxWidth){
				            width = keywordWidth;
				            flowLayout.addView(keywordView);
				            keywordView.setOnClickListener(new PrecisionWordClickListener(this, keywordView));
				            
			            }
			    }
			}
		}
	}
	
	public void setPrompWidth(int promptWidth) {
		// Screen width minus 20dp and the prompt width; only later setPrecisionWorlds calls read
		// it.
		maxWidth = DensityUtil.getScreenWidth()- DensityUtil.dp2px(20)-promptWidth;
	}
}
