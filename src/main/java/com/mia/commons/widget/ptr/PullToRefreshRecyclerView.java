/*
 * Wraps a RecyclerView, given a LinearLayoutManager by default, in the pull-to-refresh base, and
 * adds a load-more callback and an empty view. Each downward scroll event that leaves the last
 * visible position within mLoadMoreRemainCount of the end calls onLoadMore. No loading state is
 * kept, so the callback fires on every such event. showEmptyView shows the empty view and the list
 * in turn.
 */
package com.mia.commons.widget.ptr;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可下拉刷新, 向下滑到底部时回调加载更多的 RecyclerView
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

	private OnLoadMoreListener mOnLoadMoreListener;

	/**
	 * 距离底部还剩几项时开始加载更多
	 */
	private int mLoadMoreRemainCount;

	private View mEmptyView;

	public PullToRefreshRecyclerView(Context context) {
		this(context, null);
	}

	public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Only scrolls toward the end count here. An upward scroll, or a layout pass with
				// no movement, gives dy ≤ 0.
				if (dy > 0 && mOnLoadMoreListener != null && isNearEnd(recyclerView)) {
					mOnLoadMoreListener.onLoadMore();
				}
			}
		});
	}

	@Override
	protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
		RecyclerView recyclerView = new RecyclerView(context);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		return recyclerView;
	}

	public void setAdapter(RecyclerView.Adapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		mOnLoadMoreListener = listener;
	}

	public void setLoadMoreRemainCount(int count) {
		mLoadMoreRemainCount = count;
	}

	/**
	 * 空白页 View, 由 {@link #showEmptyView} 与列表交替显示
	 */
	public void setEmptyView(View emptyView) {
		// A replaced empty view is hidden. emptyView must not be null, because it is dereferenced
		// below.
		if (mEmptyView != null && mEmptyView != emptyView) {
			mEmptyView.setVisibility(GONE);
		}
		mEmptyView = emptyView;
		addToContentFrame(emptyView);
		emptyView.setVisibility(GONE);
	}

	public void showEmptyView(boolean show) {
		if (mEmptyView != null) {
			mEmptyView.setVisibility(show ? VISIBLE : GONE);
		}
		// The list is hidden only when there is an empty view to show in its place.
		getRefreshableView().setVisibility(show && mEmptyView != null ? GONE : VISIBLE);
	}

	boolean isNearEnd(RecyclerView recyclerView) {
		RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		// No layout manager, or no items, means the list is not near the end.
		int itemCount = manager == null ? 0 : manager.getItemCount();
		if (itemCount == 0) {
			return false;
		}
		int lastVisible = -1;
		if (manager instanceof LinearLayoutManager) {
			lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
		} else if (manager instanceof StaggeredGridLayoutManager) {
			// A staggered grid reports one last position per span, and the largest of them is
			// used.
			for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
				lastVisible = Math.max(lastVisible, position);
			}
		}
		// With 10 items and a remain count of 2, a last visible position of 7 passes (7 ≥ 7).
		// Other layout managers leave -1, which passes only when the remain count is at least
		// itemCount.
		return lastVisible >= itemCount - 1 - mLoadMoreRemainCount;
	}
}
