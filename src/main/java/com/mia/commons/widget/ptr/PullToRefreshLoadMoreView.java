/*
 * A list footer row that shows a progress spinner and a status text, switched between loading,
 * finished and error states. initLoadMoreView() hides the row and clears the complete flag.
 * loadMoreComplete() shows the finished text and sets the flag; after that, resetToLoadingState()
 * does nothing until the next initLoadMoreView(). setLoading() and showLoadNetworkError() change
 * only the display and leave the flag as it is.
 */
package com.mia.commons.widget.ptr;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mia.commons.R;
import com.mia.commons.ui.DensityUtil;

public class PullToRefreshLoadMoreView extends LinearLayout {
    private ProgressBar mLoading;
    private TextView mLoadingText;
    /**
     * Set only by loadMoreComplete() and cleared by initLoadMoreView(); while true it stops
     * resetToLoadingState() from working.
     */
    private boolean mIsLoadComplete;

    public PullToRefreshLoadMoreView(Context context) {
        this(context, null);
    }

    public PullToRefreshLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        inflate(getContext(), R.layout.mia_commons_ptr_load_more, this);
        // AbsListView params fit the row as a list child, full width and as tall as its content.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        int paddingN = DensityUtil.dpToPx(10.0F);
        setPadding(paddingN, paddingN, paddingN, paddingN);

        mLoading = (ProgressBar) findViewById(R.id.mia_commons_ptr_load_more_progress);
        mLoadingText = (TextView) findViewById(R.id.mia_commons_ptr_load_more_text);

    }

    public void setLoadMoreText(String text) {
        // Null or empty text is ignored, keeping the current label.
        if (!TextUtils.isEmpty(text)) {
            mLoadingText.setText(text);
        }
    }

    /**
     * 初始化加载更多View
     */
    public void initLoadMoreView() {
        mIsLoadComplete = false;
        // The row starts hidden; only loadMoreComplete() and showLoadNetworkError() make it
        // visible again.
        setVisibility(GONE);
        mLoading.setVisibility(VISIBLE);
        mLoadingText.setText(R.string.mia_commons_ptr_load_more_loading_text);
    }

    /**
     * @param isLoading 是否正在加载数据
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            mLoading.setVisibility(VISIBLE);
            mLoadingText.setText(R.string.mia_commons_ptr_load_more_loading_text);
        } else {
            mLoading.setVisibility(GONE);
            mLoadingText.setText(R.string.mia_commons_ptr_load_more_load_finish);
        }
    }

    /**
     * 加载更多数据完成
     */
    public void loadMoreComplete() {
        mIsLoadComplete = true;
        setVisibility(VISIBLE);
        mLoading.setVisibility(GONE);
        mLoadingText.setText(R.string.mia_commons_ptr_load_more_load_finish);
    }

    /**
     * 重置加载更多View状态为加载中
     */
    public void resetToLoadingState() {
        // After loadMoreComplete(), the finished text stays even if a caller asks for a reset.
        if (!mIsLoadComplete) {
            mLoading.setVisibility(VISIBLE);
            mLoadingText.setText(R.string.mia_commons_ptr_load_more_loading_text);
        }
    }

    /**
     * 显示加载更多时发生错误的View
     */
    public void showLoadNetworkError() {
        // The complete flag is not set here, so a later resetToLoadingState() brings back the
        // loading display.
        setVisibility(VISIBLE);
        mLoading.setVisibility(GONE);
        mLoadingText.setText(R.string.mia_commons_ptr_load_more_error_text);
    }
}
