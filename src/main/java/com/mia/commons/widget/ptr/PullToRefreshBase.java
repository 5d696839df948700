package com.mia.commons.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新 (ultra-ptr 的 PtrFrameLayout): 头部由 {@link PullToRefresh#init} 注册的 HeaderGenerator
 * 生成, 内容是可刷新的 View (ListView, RecyclerView, WebView ...). 默认不能下拉, 需 setPtrEnabled(true).
 */
public class PullToRefreshBase<T extends View> extends PtrFrameLayout implements PtrHandler {

	/**
	 * 包住可刷新的 View 和空白页 View
	 */
	private final FrameLayout mContentFrame;

	T mRefreshableView;

	private boolean mPtrEnabled;

	private OnRefreshListener mOnRefreshListener;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		PullToRefreshHeaderBase header = PullToRefresh.makeHeader(context);
		setHeaderView(header);
		addPtrUIHandler(header);
		setPtrHandler(this);

		mContentFrame = new FrameLayout(context);
		addView(mContentFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mContent = mContentFrame;

		T refreshableView = createRefreshableView(context, attrs);
		if (refreshableView != null) {
			addViewForPtrFrameLayout(refreshableView);
		}
	}

	/**
	 * 子类创建自己的可刷新 View; 这里返回 null, 由 {@link #addViewForPtrFrameLayout} 加入
	 */
	protected T createRefreshableView(Context context, AttributeSet attrs) {
		return null;
	}

	/**
	 * 设置可刷新的 View
	 */
	public void addViewForPtrFrameLayout(T view) {
		if (mRefreshableView != null) {
			mContentFrame.removeView(mRefreshableView);
		}
		mRefreshableView = view;
		mContentFrame.addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public T getRefreshableView() {
		return mRefreshableView;
	}

	/**
	 * 把还没有 parent 的 View (例如空白页) 加到内容区, 盖在可刷新的 View 上
	 */
	void addToContentFrame(View view) {
		if (view != null && view.getParent() == null) {
			mContentFrame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	public void setPtrEnabled(boolean enabled) {
		mPtrEnabled = enabled;
	}

	public boolean isPtrEnabled() {
		return mPtrEnabled;
	}

	/**
	 * 回调 onRefresh(this); 监听的类型参数不必与本 View 相同
	 */
	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	/**
	 * 代码触发刷新: 显示头部并回调 onRefresh
	 */
	public void setRefreshing() {
		autoRefresh();
	}

	/**
	 * 刷新结束, 收起头部
	 */
	public void onRefreshComplete() {
		refreshComplete();
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// Only when enabled and the list is scrolled to its top.
		return mPtrEnabled && mRefreshableView != null && !mRefreshableView.canScrollVertically(-1);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onFinishInflate() {
		// A child declared inside this view in a layout becomes the refreshable view.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			if (child != getHeaderView() && child != mContentFrame) {
				removeViewAt(i);
				addViewForPtrFrameLayout((T) child);
			}
		}
		super.onFinishInflate();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onRefreshBegin(PtrFrameLayout frame) {
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}
}
