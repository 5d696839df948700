/*
 * Restarts today's knowledge from page 1 on pull-to-refresh, which makes KnowledgeTodayCallback
 * clear the old list when the reply arrives; a pull while loading is ignored.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class KnowledgeTodayRefreshListener implements PullToRefreshBase.OnRefreshListener {
	
	final ParentingHomeTodayKnowledgeFragment fragment;
	
	KnowledgeTodayRefreshListener(ParentingHomeTodayKnowledgeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		if (!this.fragment.isLoading) {
			this.fragment.page = 1;
			this.fragment.requestDailyKnowledge();
		}
	}
}
