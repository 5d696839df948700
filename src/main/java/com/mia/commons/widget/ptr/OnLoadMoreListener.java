package com.mia.commons.widget.ptr;

/**
 * 滑动到列表底部 (剩余 loadMoreRemainCount 项以内) 时回调
 */
public interface OnLoadMoreListener {
	void onLoadMore();
}
