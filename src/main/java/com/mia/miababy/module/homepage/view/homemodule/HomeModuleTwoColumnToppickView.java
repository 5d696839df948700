/*
 * Fills a left and a right top-pick product card from the first two cells of the submodule.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYHomeSubModuleCell;

import java.util.ArrayList;

/**
 * 主页精选两列商品卡片
 */
public final class HomeModuleTwoColumnToppickView extends HomeModuleBaseView {

	private HomeModuleToppickProductItemView leftView;
	private HomeModuleToppickProductItemView rightView;

	public HomeModuleTwoColumnToppickView(Context context) {
		super(context);
		inflate(context, R.layout.home_module_two_column_toppick_product_view, this);
		leftView = (HomeModuleToppickProductItemView) findViewById(R.id.left);
		rightView = (HomeModuleToppickProductItemView) findViewById(R.id.right);
	}

	@Override
	protected final void onDataUpdated() {
		// Called only for valid data through the base setData. With no cells the module is hidden.
		// With one cell only the left card is filled and the right keeps what it showed before.
		// Cells after the second are not shown.
		ArrayList<MYHomeSubModuleCell> items = subModule.cells;
		if (items != null && !items.isEmpty()) {
			setVisibility(VISIBLE);

			leftView.setData(items.get(0));
			if (items.size() > 1) {
				rightView.setData(items.get(1));
			}
		} else {
			setVisibility(GONE);
		}
	}
}
