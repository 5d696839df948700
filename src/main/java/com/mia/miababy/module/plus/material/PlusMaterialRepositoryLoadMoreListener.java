/*
 * Load-more hook for the repository list. It asks the fragment for the next page unless the last
 * reply marked the list finished.
 */
package com.mia.miababy.module.plus.material;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class PlusMaterialRepositoryLoadMoreListener implements OnLoadMoreListener {

	private final PlusMaterialRepositoryFragment fragment;

	PlusMaterialRepositoryLoadMoreListener(PlusMaterialRepositoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		if(!this.fragment.finished) {
			this.fragment.loadData();
		}
	}

}
