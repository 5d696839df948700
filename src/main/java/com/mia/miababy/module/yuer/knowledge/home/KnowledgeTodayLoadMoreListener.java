/*
 * Asks for the next page of today's knowledge when the list reaches its end, but only while the
 * fragment's hasMore is false, which KnowledgeTodayCallback sets after a page that returned items.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class KnowledgeTodayLoadMoreListener implements OnLoadMoreListener {

	final ParentingHomeTodayKnowledgeFragment fragment;
	
	KnowledgeTodayLoadMoreListener(ParentingHomeTodayKnowledgeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		if (!this.fragment.hasMore)
			this.fragment.requestDailyKnowledge();
	}
}
