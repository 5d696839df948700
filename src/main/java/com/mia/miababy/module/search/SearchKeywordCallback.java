/*
 * Keyword listener for the product fragment that starts a new search in the host activity; when
 * the fragment is detached or hosted elsewhere, the keyword is dropped.
 */
package com.mia.miababy.module.search;

final class SearchKeywordCallback implements KeywordSelectListener {
	private final HomeSearchProductFragment fragment;

	SearchKeywordCallback(HomeSearchProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onKeywordSelected(String keyword) {
		if (this.fragment.getActivity() instanceof HomeSearchProductActivity) {
			((HomeSearchProductActivity) this.fragment.getActivity()).searchByKeyword(keyword);
		}
	}
}
