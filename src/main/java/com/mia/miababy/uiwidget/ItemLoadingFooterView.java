/*
 * Wraps a loading, error and empty state view for use as a list footer. initView, run by every
 * constructor, inflates the layout, gives the inner ItemLoadingView 60dp of top and bottom padding
 * and clears the drawables around the network-error text. getPageView hands the inner view to
 * callers, who switch its state.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public class ItemLoadingFooterView extends FrameLayout {

    private ItemLoadingView mPageView;

    public ItemLoadingFooterView(Context context) {
        super(context);
        initView();
    }

    public ItemLoadingFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ItemLoadingFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.fragment_miyagroup_listview_pagerview, this);
        mPageView = (ItemLoadingView) findViewById(R.id.page_view);
        int offset = DensityUtil.dip2px(60f);
        // dip2px converts the 60dp to pixels for the current screen density.
        mPageView.setPadding(0, offset, 0, offset);

        TextView networkErrorTextView = (TextView) findViewById(R.id.page_view_network_error_text);
        // Passing 0 for all four sides removes any icon drawn around the error text.
        networkErrorTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public ItemLoadingView getPageView() {
        return mPageView;
    }
}
