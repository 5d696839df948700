/*
 * ListView that asks its listener to load more items when the user scrolls down near the top of
 * the list, and passes the scroll direction to the same listener. Scroll events go to a lazily
 * created ListViewOnScrollHelper, which is handed this view, an OnScrollUpDownListener. mFinished
 * blocks a second load request until onLoadComplete is called, and onLoadComplete(true) stops
 * further requests.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class ChatListView extends ListView implements AbsListView.OnScrollListener, ListViewOnScrollHelper.OnScrollUpDownListener {
	
	private onLoadMoreListener mOnloadMoreListener;
	/**
	 * True while no load is pending; cleared when a load is requested.
	 */
	private boolean mFinished = true;
    private ListViewOnScrollHelper mListViewOnScrollHelper;
	private boolean mNoMoreData = false;
	
	public ChatListView(Context context) {
		super(context);
        setOnScrollListener(this);
	}
	public ChatListView(Context context, AttributeSet attrs) {
		super(context, attrs);
        setOnScrollListener(this);
	}
	public ChatListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        setOnScrollListener(this);
	}
	
	public void onLoadComplete() {
		mFinished = true;
	}
	
	public void onLoadComplete(boolean isLastPage) {
		onLoadComplete();
		mNoMoreData = isLastPage;
	}
	
	/**
	 * Threshold on firstVisibleItem; the default 4 starts loading while up to four rows are still
	 * above the top edge.
	 */
	private int mReloadNum = REOLADNUM;
	private static final int REOLADNUM = 4; //提前4个item开始lazyload

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mListViewOnScrollHelper == null) {
            mListViewOnScrollHelper = new ListViewOnScrollHelper(this);
        }
        mListViewOnScrollHelper.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	//loadmore目前只做下来的维度，上滑暂时没有
    @Override
	public void onScrollDown(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires once per load cycle, e.g. with threshold 4, a downward scroll with item 3 first
        // requests a load, and later scrolls are ignored until onLoadComplete.
        if (!mNoMoreData && mFinished && firstVisibleItem <= mReloadNum) {
			mFinished = false;
			if(mOnloadMoreListener!=null)
			mOnloadMoreListener.onLoadMore();
		}
		if(mOnloadMoreListener!=null)
        mOnloadMoreListener.onScrollDown();
	}
    @Override
	public void onScrollUp(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if(mOnloadMoreListener!=null)
		mOnloadMoreListener.onScrollUp();
	}
	
	public void setOnLoadMoreListener(onLoadMoreListener mOnloadMoreListener) {
		this.mOnloadMoreListener = mOnloadMoreListener;
	}

    public void setReLoadNum(int num) {
        mReloadNum = num;
    }
	
	public interface onLoadMoreListener {
		void onLoadMore();
		
		void onScrollUp();
		
		void onScrollDown();
	}
	
}
