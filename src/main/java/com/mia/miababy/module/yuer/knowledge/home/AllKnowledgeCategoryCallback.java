/*
 * Handles the response that loads the knowledge category tree, writing straight into the
 * all-knowledge fragment's shared fields. Errors and alerts both switch its loading view to the
 * network-error state. A response without any top-level category shows the empty state.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SearchKnowledgeCategoryDto;

final class AllKnowledgeCategoryCallback extends ApiCallback {

	final ParentingHomeAllKnowledgeFragment fragment;
	
	AllKnowledgeCategoryCallback(ParentingHomeAllKnowledgeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onError(VolleyError volleyError) {
		this.fragment.pageLoadingView.showNetworkError();
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		this.fragment.pageLoadingView.showNetworkError();
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		SearchKnowledgeCategoryDto result = (SearchKnowledgeCategoryDto) baseDTO;
		// Each link is checked in turn, so a missing body or an empty list falls to the empty
		// state instead of throwing. The first top-level category's children are appended to the
		// list the grid adapter shows. The whole top-level list goes to the tab view.
		if (result != null && result.content != null && result.content.categorys != null && !result.content.categorys.isEmpty()) {
			this.fragment.categories.addAll(result.content.categorys.get(0).child_categorys);
			this.fragment.categoryView.setCategories(result.content.categorys);
			this.fragment.pageLoadingView.showContent();
			
		} else
			this.fragment.pageLoadingView.showEmpty();
	}
	
}
