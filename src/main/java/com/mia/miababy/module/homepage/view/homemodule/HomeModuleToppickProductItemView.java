/*
 * Fills a vertical white card for a top-pick product cell: image, title, highlight text, sale
 * price and a commission line. setData ignores null and keeps the cell, so a tap opens its URL
 * without any event tracking.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.SecurityUtils;

public class HomeModuleToppickProductItemView extends LinearLayout implements View.OnClickListener {

	private SimpleDraweeView imageView;
	private TextView nameView;
	private TextView descView;
	private TextView priceView;
	private TextView commissionView;

	private MYHomeSubModuleCell cell;

	public HomeModuleToppickProductItemView(Context context) {
		this(context, null);
	}

	public HomeModuleToppickProductItemView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HomeModuleToppickProductItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.setOrientation(VERTICAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		this.setBackgroundColor(Color.WHITE);
		inflate(context, R.layout.home_module_toppick_product_item_view, this);
		imageView = (SimpleDraweeView) findViewById(R.id.item_image_view);
		nameView = (TextView) findViewById(R.id.item_name);
		descView = (TextView) findViewById(R.id.item_desc);
		priceView = (TextView) findViewById(R.id.item_price);
		commissionView = (TextView) findViewById(R.id.item_commission_proportion);

		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Taps before the first non-null setData do nothing.
		if (cell != null) {
			ActivityNavigator.openUrlOrScheme(getContext(), cell.url);
		}
	}

	public void setData(MYHomeSubModuleCell cell) {
		if (cell != null) {
			this.cell = cell;
			// A missing picture passes a null URL to the loader.
			ImageLoader.display(this.cell.pic == null ? null : this.cell.pic.getUrl(), imageView);
			nameView.setText(this.cell.title);
			// An empty highlight makes the description INVISIBLE, so it keeps its height, unlike
			// the commission line below.
			descView.setVisibility(TextUtils.isEmpty(this.cell.item_highlight) ? INVISIBLE : VISIBLE);
			descView.setText(this.cell.item_highlight);
			priceView.setText(this.cell.getSalePrice());
			// extend_f is passed through SecurityUtils.decodeWithPrefix. The line is removed from
			// layout when the result is empty.
			String commission = SecurityUtils.decodeWithPrefix(this.cell.extend_f);
			commissionView.setVisibility(TextUtils.isEmpty(commission) ? GONE : VISIBLE);
			commissionView.setText(commission);
		}
	}
}
