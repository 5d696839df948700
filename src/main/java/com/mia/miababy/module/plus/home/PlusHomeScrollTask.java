/*
 * Scrolls the home list so the first outlet row, found by counting the list headers and fixed
 * module rows, sits 60 dp above the list's top edge.
 */
package com.mia.miababy.module.plus.home;

import com.mia.commons.ui.DensityUtil;

final class PlusHomeScrollTask implements Runnable {
	final PlusOutletListLoader loader;

	PlusHomeScrollTask(PlusOutletListLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		// 滚动到固定模块之后的特卖列表
		loader.fragment.refreshListView.getRefreshableView()
				.setSelectionFromTop(
						loader.fragment.refreshListView.getHeaderViewsCount()
								+ loader.fragment.dataList.size(),
						-DensityUtil.dpToPx(60F));
	}
}
