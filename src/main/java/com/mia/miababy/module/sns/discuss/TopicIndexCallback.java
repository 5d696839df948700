package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.DiscussListDto;

/**
 * The category's topic index: its hot topics go at the head of the list. Subjects are pooled by
 * DataCache, so a topic already listed is moved, not repeated.
 */
final class TopicIndexCallback extends ApiCallback {
	private final SNSDiscussListFragment fragment;

	TopicIndexCallback(SNSDiscussListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onData(BaseDTO data) {
		DiscussListDto dto = (DiscussListDto) data;
		if (dto != null && dto.content != null && dto.content.hot_topic != null && !dto.content.hot_topic.isEmpty()) {
			fragment.dataList.removeAll(dto.content.hot_topic);
			fragment.dataList.addAll(0, dto.content.hot_topic);
			fragment.loadingView.showContent();
			fragment.listAdapter.notifyDataSetChanged();
		}
	}
}
