/*
 * Scroll listener for the plus manager list. It ignores the scroll arguments and asks the activity
 * to recompute its title alpha on each onScroll call, so the title follows the list position.
 */
package com.mia.miababy.module.plus.manager;

import android.widget.AbsListView;

import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class PlusManagerScrollListener extends SimpleOnScrollListener {

	final PlusManagerActivity activity;

	PlusManagerScrollListener(PlusManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		PlusManagerActivity.updateTitleAlpha(this.activity);
	}
}
