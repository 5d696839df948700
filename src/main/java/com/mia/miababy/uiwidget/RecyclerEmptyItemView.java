/*
 * Placeholder row that shows a tip message in a RecyclerView when a list has no items. Every
 * constructor inflates the same layout into this frame and caches its tip text view. fillData then
 * sizes the row and sets the text.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public class RecyclerEmptyItemView extends FrameLayout {

	private TextView mTips;

	public RecyclerEmptyItemView(@NonNull Context context) {
		super(context);
		initView();
	}

	public RecyclerEmptyItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public RecyclerEmptyItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		inflate(getContext(), R.layout.recycler_empty_item, this);
		mTips = (TextView) findViewById(R.id.tips);
	}

	/**
	 * Replaces any existing layout params with RecyclerView ones: full width and the given height
	 * in pixels. This view is therefore meant to be bound as an item of a RecyclerView.
	 */
	public void fillData(int height, String emptyTips) {
		RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		setLayoutParams(layoutParams);
		mTips.setText(emptyTips);
	}
}
