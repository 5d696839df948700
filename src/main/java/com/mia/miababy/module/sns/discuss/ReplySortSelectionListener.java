/*
 * Hands a sort picked in the reply sort dialog to the activity's loadCommentsFor, with its second
 * argument set to true.
 */
package com.mia.miababy.module.sns.discuss;

final class ReplySortSelectionListener implements SortSelectionListener {

	private final DiscussAdapter adapter;

	ReplySortSelectionListener(DiscussAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onSortSelected(String sort) {
		adapter.activity.loadCommentsFor(sort, true);
	}
}
