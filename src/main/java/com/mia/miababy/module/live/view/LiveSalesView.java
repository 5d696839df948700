/*
 * White vertical panel that shows sale items in a horizontal RecyclerView backed by
 * LiveSalesAdapter. It hides itself when the list is null or empty. collapse swaps the collapse
 * control for a top margin on the gallery. Tapping the collapse control hides the whole panel and
 * calls the LiveCallback listener.
 */
package com.mia.miababy.module.live.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LiveSaleInfo;

import java.util.ArrayList;

public class LiveSalesView extends LinearLayout implements View.OnClickListener {
	static final int topMarginPx = DensityUtil.dpToPx(15.0F);
	static final int spacingPx = DensityUtil.dpToPx(10.0F);

	/**
	 * May be null; setData replaces it and refreshes the adapter.
	 */
	ArrayList<LiveSaleInfo> sales;
	private View collapseView;
	private RecyclerView galleryView;
	private LiveCallback listener;
	private LiveSalesAdapter adapter;

	public LiveSalesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundColor(Color.WHITE);
		this.setOrientation(LinearLayout.VERTICAL);

		inflate(context, R.layout.live_sales, this);
		this.collapseView = findViewById(R.id.live_sales_collapse);
		this.collapseView.setOnClickListener(this);

		this.galleryView = (RecyclerView) this.findViewById(R.id.live_sales_gallery);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
		// Auto-measure lets the RecyclerView size itself to its items inside the vertical layout.
		layoutManager.setAutoMeasureEnabled(true);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		this.galleryView.setLayoutManager(layoutManager);

		this.adapter = new LiveSalesAdapter(this);
		this.galleryView.setAdapter(this.adapter);

		// Must run after the adapter is set, because setData notifies it; with null the panel
		// starts hidden.
		this.setData(null);
	}

	public final void collapse() {
		// Hides the collapse control and gives the gallery a 15 dp top margin in its place.
		// requestLayout makes the new margin take effect.
		this.collapseView.setVisibility(View.GONE);
		LinearLayout.LayoutParams params = (LayoutParams) this.galleryView.getLayoutParams();
		params.topMargin = LiveSalesView.topMarginPx;
		this.galleryView.requestLayout();
	}

	@Override
	public void onClick(View v) {
		// Only collapseView has this listener, so any click here hides the panel before the
		// listener is told.
		this.setVisibility(View.GONE);
		if (this.listener != null) {
			this.listener.onAction();
		}
	}

	public void setData(ArrayList<LiveSaleInfo> sales) {
		this.sales = sales;
		boolean isEmpty = this.sales == null || this.sales.isEmpty();
		this.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

		this.adapter.notifyDataSetChanged();
	}

	public void setListener(LiveCallback listener) {
		this.listener = listener;
	}
}
