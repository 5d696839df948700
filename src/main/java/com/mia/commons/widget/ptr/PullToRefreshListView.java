/*
 * Wraps a ListView in the pull-to-refresh base and adds paging by load-more. The inner list
 * reports every scroll to this class, which first forwards it to the caller's listener and then
 * decides from the item counts whether to call onLoadMore. A load-more lasts from that trigger
 * until onLoadMoreComplete or showLoadNetworkError is called, or until new rows arrive.
 * setOnLoadMoreListener must be called first, because it adds the footer that shows the loading,
 * error and end states.
 */
package com.mia.commons.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新, 滑到底部自动加载更多的 ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

	/**
	 * The caller's listener. The list's own listener stays this class, which passes each event on
	 * to it.
	 */
	private AbsListView.OnScrollListener mOnScrollListener;

	private OnLoadMoreListener mOnLoadMoreListener;

	private PullToRefreshLoadMoreView mLoadMoreView;

	/**
	 * 距离底部还剩几项时开始加载更多
	 */
	private int mLoadMoreRemainCount;

	/**
	 * True from the trigger until the page arrives or fails, so that no second onLoadMore fires in
	 * between.
	 */
	private boolean mLoadingMore;
	/**
	 * 开始加载更多时列表的条数
	 */
	private int mLoadMoreStartCount;

	/**
	 * Set by onLoadMoreComplete(true). It blocks every later trigger until
	 * onLoadMoreComplete(false) clears it.
	 */
	private boolean mNoMoreData;

	/**
	 * 为 true 时加载更多的 View 不自动显示, 由 {@link #manualShowLoadMoreLoading} 控制
	 */
	private boolean mManualShowLoadMoreLoading;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registered here so that onScroll sees every scroll. setOnScrollListener below only
		// stores the caller's listener.
		getRefreshableView().setOnScrollListener(this);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setId(android.R.id.list);
		return listView;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void addHeaderView(View view) {
		getRefreshableView().addHeaderView(view);
	}

	public void addHeaderView(View view, Object data, boolean isSelectable) {
		getRefreshableView().addHeaderView(view, data, isSelectable);
	}

	public int getHeaderViewsCount() {
		return getRefreshableView().getHeaderViewsCount();
	}

	/**
	 * 列表为空时显示的 View; 没有 parent 的 View 会加到列表上面
	 */
	public void setEmptyView(View emptyView) {
		addToContentFrame(emptyView);
		getRefreshableView().setEmptyView(emptyView);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		mOnScrollListener = listener;
	}

	public AbsListView.OnScrollListener getmOnScrollListener() {
		return mOnScrollListener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		mOnLoadMoreListener = listener;
		// The footer is created only once, on the first non-null listener, and is added as not
		// selectable. So whenever mOnLoadMoreListener is set, mLoadMoreView exists.
		if (listener != null && mLoadMoreView == null) {
			mLoadMoreView = new PullToRefreshLoadMoreView(getContext());
			mLoadMoreView.initLoadMoreView();
			getRefreshableView().addFooterView(mLoadMoreView, null, false);
		}
	}

	public void setLoadMoreRemainCount(int count) {
		mLoadMoreRemainCount = count;
	}

	/**
	 * 一页数据加载完成
	 *
	 * @param noMoreData 没有更多数据时为 true, 此后不再加载更多, 底部显示加载完毕
	 */
	public void onLoadMoreComplete(boolean noMoreData) {
		// Cleared before the footer check, so the next scroll can trigger again unless noMoreData
		// is true.
		mLoadingMore = false;
		mNoMoreData = noMoreData;
		if (mLoadMoreView == null) {
			return;
		}
		if (noMoreData) {
			mLoadMoreView.loadMoreComplete();
		} else {
			mLoadMoreView.initLoadMoreView();
		}
	}

	public void showLoadMoreLoading() {
		if (mLoadMoreView != null) {
			mLoadMoreView.setVisibility(VISIBLE);
			mLoadMoreView.setLoading(true);
		}
	}

	/**
	 * 加载更多失败; 再次滑到底部时重新加载
	 */
	public void showLoadNetworkError() {
		mLoadingMore = false;
		if (mLoadMoreView != null) {
			mLoadMoreView.showLoadNetworkError();
		}
	}

	public void enableManualShowLoadMoreLoading() {
		mManualShowLoadMoreLoading = true;
	}

	public void manualShowLoadMoreLoading(boolean show) {
		if (mLoadMoreView == null) {
			return;
		}
		if (show) {
			showLoadMoreLoading();
		} else {
			// Hiding the footer uses GONE, so it takes no space. showLoadMoreLoading makes it
			// visible again.
			mLoadMoreView.setVisibility(GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		// A load-more ends once its items have arrived, also where the caller never calls
		// onLoadMoreComplete.
		if (mLoadingMore && totalItemCount > mLoadMoreStartCount) {
			mLoadingMore = false;
		}
		// totalItemCount includes the headers and the footers (the load-more one among them).
		if (mOnLoadMoreListener != null && !mLoadingMore && !mNoMoreData && visibleItemCount > 0
				&& totalItemCount > getHeaderViewsCount() + getRefreshableView().getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount - mLoadMoreRemainCount) {
			// Example with a remain count of 2 and 20 rows: first 15 and 4 visible gives 15+4=19 ≥
			// 18, so the load starts and 20 is stored. Once totalItemCount exceeds 20, the check
			// above ends the load.
			mLoadingMore = true;
			mLoadMoreStartCount = totalItemCount;
			// In manual mode the caller shows the footer through manualShowLoadMoreLoading.
			// Otherwise the footer is reset and shown before the listener runs.
			if (!mManualShowLoadMoreLoading) {
				mLoadMoreView.resetToLoadingState();
				showLoadMoreLoading();
			}
			mOnLoadMoreListener.onLoadMore();
		}
	}
}
