/*
 * Switches one frame between content, loading, empty and network-error views, with setStateVisible
 * leaving at most one of them visible. The three state views come from an inflated layout; the
 * content view and any replacement empty view are supplied by the caller and join the same
 * switching. Clicks on the error page notify a listener and, by reflection, a subscriber object.
 */
package com.mia.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 页面加载状态: 内容, 加载中, 空白, 网络错误, 每次只显示其中一种.
 * 内容 View 由 {@link #setContentView} 指定; 初始为加载中.
 */
public class PageLoadingView extends FrameLayout implements View.OnClickListener {

	private View mContentView;

	private View mLoadingView;

	private View mEmptyView;

	private TextView mEmptyTextView;

	private View mNetworkErrorView;

	private OnErrorRefreshClickListener mOnErrorRefreshClickListener;

	/**
	 * 点击刷新时调用它的 public void onEventErrorRefresh()
	 */
	private Object mRefreshSubscriber;

	public PageLoadingView(Context context) {
		this(context, null);
	}

	public PageLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.mia_commons_page_loading_view, this);
		mLoadingView = findViewById(R.id.page_view_loading);
		mEmptyView = findViewById(R.id.page_view_empty);
		mEmptyTextView = (TextView) findViewById(R.id.page_view_empty_text);
		mEmptyTextView.setText(R.string.mia_commons_page_view_empty);
		mNetworkErrorView = findViewById(R.id.page_view_network_error);
		findViewById(R.id.page_view_refresh).setOnClickListener(this);
		// Both the whole error view and the refresh button route to onClick, so a tap anywhere on
		// the error page refreshes.
		mNetworkErrorView.setOnClickListener(this);
		// No content view exists yet, so only the three state views are toggled, leaving loading
		// visible.
		showLoading();
	}

	/**
	 * 指定内容 View (在本 View 之内或之外均可); 只在 showContent() 之后显示
	 */
	public void setContentView(View contentView) {
		mContentView = contentView;
		if (contentView != null) {
			// Hidden at once so it appears only after showContent; with a null content view,
			// showContent hides every view.
			contentView.setVisibility(GONE);
		}
	}

	public void showContent() {
		setStateVisible(mContentView);
	}

	public void showContent(boolean show) {
		if (show) {
			showContent();
		} else if (mContentView != null) {
			// Hiding content this way shows nothing else; the other state views keep their
			// visibility.
			mContentView.setVisibility(GONE);
		}
	}

	public boolean isContentShow() {
		return mContentView != null && mContentView.getVisibility() == VISIBLE;
	}

	public void showLoading() {
		setStateVisible(mLoadingView);
	}

	public void hideLoading() {
		mLoadingView.setVisibility(GONE);
	}

	public View getLoadingView() {
		return mLoadingView;
	}

	public void showEmpty() {
		setStateVisible(mEmptyView);
	}

	public void showEmpty(boolean show) {
		if (show) {
			showEmpty();
		} else {
			mEmptyView.setVisibility(GONE);
		}
	}

	public void setEmptyText(int resId) {
		mEmptyTextView.setText(resId);
	}

	public void setEmptyText(String text) {
		mEmptyTextView.setText(text);
	}

	/**
	 * 默认是一个 FrameLayout, 里面是空白提示文字
	 */
	public View getEmptyView() {
		return mEmptyView;
	}

	/**
	 * 用自己的 View 作空白页; 没有 parent 的 View 会加到本 View 中
	 */
	public void setEmptyView(View emptyView) {
		if (emptyView == null) {
			return;
		}
		boolean showing = mEmptyView.getVisibility() == VISIBLE;
		mEmptyView.setVisibility(GONE);
		// A view that already has a parent stays where it is; the previous empty view stays
		// attached but hidden and drops out of the switching.
		if (emptyView.getParent() == null) {
			addView(emptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		mEmptyView = emptyView;
		mEmptyView.setVisibility(showing ? VISIBLE : GONE);
	}

	/**
	 * 用 id 为 viewId 的 View (先在本 View 中找, 再在整个页面中找) 作空白页
	 */
	public void setEmptyView(int viewId) {
		View emptyView = findViewById(viewId);
		// If neither search finds the id, setEmptyView ignores the null and the current empty view
		// stays.
		setEmptyView(emptyView != null ? emptyView : getRootView().findViewById(viewId));
	}

	public void showNetworkError() {
		setStateVisible(mNetworkErrorView);
	}

	/**
	 * 全部隐藏 (内容, 加载中, 空白, 网络错误)
	 */
	public void hideAll() {
		setStateVisible(null);
	}

	/**
	 * 加载中, 空白和网络错误 View 的 padding (内容 View 不变)
	 */
	public void setNonContentViewPadding(int left, int top, int right, int bottom) {
		mLoadingView.setPadding(left, top, right, bottom);
		// Applies to the empty view current at call time; one set later with setEmptyView does not
		// get this padding.
		mEmptyView.setPadding(left, top, right, bottom);
		mNetworkErrorView.setPadding(left, top, right, bottom);
	}

	public void setOnErrorRefreshClickListener(OnErrorRefreshClickListener listener) {
		mOnErrorRefreshClickListener = listener;
	}

	/**
	 * 网络错误页点击刷新时, 调用 subscriber 的 public void onEventErrorRefresh()
	 */
	public void subscribeRefreshEvent(Object subscriber) {
		mRefreshSubscriber = subscriber;
	}

	@Override
	public void onClick(View v) {
		if (mOnErrorRefreshClickListener != null) {
			mOnErrorRefreshClickListener.onErrorRefreshClick();
		}
		if (mRefreshSubscriber != null) {
			try {
				// getMethod finds only public methods, inherited ones included; a missing method
				// is ignored, while an exception thrown by the handler is rethrown unchecked with
				// its original cause.
				Method method = mRefreshSubscriber.getClass().getMethod("onEventErrorRefresh");
				method.invoke(mRefreshSubscriber);
			} catch (NoSuchMethodException e) {
				// The subscriber has no refresh handler.
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private void setStateVisible(View visible) {
		View[] views = {mContentView, mLoadingView, mEmptyView, mNetworkErrorView};
		for (View view : views) {
			if (view != null) {
				// Each non-null view is shown only if it is the argument, so passing null hides
				// them all.
				view.setVisibility(view == visible ? VISIBLE : GONE);
			}
		}
	}

	public interface OnErrorRefreshClickListener {
		void onErrorRefreshClick();
	}
}
