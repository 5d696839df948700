/*
 * Makes a GridView as tall as all its rows, so an outer scrolling parent does the scrolling.
 */
package com.mia.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的 GridView: 高度为全部行的高度, 可放在列表或 ScrollView 中
 */
public class GridCellView extends GridView {

	public GridCellView(Context context) {
		super(context);
	}

	public GridCellView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift keeps the size inside MeasureSpec's 30-bit size field; AT_MOST with it lets
		// GridView add up every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
