/*
 * Row of three compact product cells with an optional title above them. setProducts fills the
 * left, middle and right cells in that order, and setTitle controls the header.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;

public final class ThreeColumnView extends LinearLayout {
	private ThreeColumnProductMinimView leftView;
	private ThreeColumnProductMinimView middleView;
	private ThreeColumnProductMinimView rightView;
	private View titleContainer;
	private TextView titleText;

	public ThreeColumnView(Context context) {
		super(context);
		inflate(context, R.layout.product_detail_three_column_view, this);
		this.titleContainer = findViewById(R.id.title_container);
		this.titleText = ((TextView) findViewById(R.id.title));
		this.leftView = ((ThreeColumnProductMinimView) findViewById(R.id.left));
		this.middleView = ((ThreeColumnProductMinimView) findViewById(R.id.middle));
		this.rightView = ((ThreeColumnProductMinimView) findViewById(R.id.right));
	}

	public final void setProducts(MYProductInfo left, MYProductInfo middle, MYProductInfo right) {
		// Each argument is passed on unchanged, so any null handling is left to
		// ThreeColumnProductMinimView.
		this.leftView.setData(left);
		this.middleView.setData(middle);
		this.rightView.setData(right);
	}

	public final void setTitle(String title) {
		// A null or empty title hides the whole title container, not just the text; a non-empty
		// title makes it visible again.
		if (TextUtils.isEmpty(title)) {
			this.titleContainer.setVisibility(View.GONE);
			return;
		}
		this.titleContainer.setVisibility(View.VISIBLE);
		this.titleText.setText(title);
	}
}
