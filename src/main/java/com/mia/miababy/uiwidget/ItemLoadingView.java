/*
 * Extends PageLoadingView so that a single MYItemLoading model can drive which state is shown. The
 * constructor adds 60dp of vertical padding and strips the drawables from the network-error text.
 * setData maps the model's status to showLoading, showNetworkError or showEmpty. The showEmpty
 * override either shows the empty state or hides everything, and sets the padding to match.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYItemLoading;

public class ItemLoadingView extends PageLoadingView {

    public ItemLoadingView(Context context) {
        this(context, null);
    }

    public ItemLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int offset = DensityUtil.dip2px(60f);
        setPadding(0, offset, 0, offset);

        TextView nerworkTextView = (TextView) findViewById(R.id.page_view_network_error_text);
        nerworkTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Removes all padding, including the 60dp the constructor set.
     */
    public void cleanTop() {
        setPadding(0, 0, 0, 0);
    }

    public void setData(MYItemLoading pageLoading) {
        MYItemLoading.Status status = pageLoading.status;
        switch (status) {
            case loading:
                this.showLoading();
                break;
            case error:
                this.showNetworkError();
                break;
            case empty:
                this.showEmpty();
                // A nonzero string resource id wins over emptyText; with neither, the empty text
                // already in place stays unchanged.
                if (pageLoading.emptyResId != 0) {
                    this.setEmptyText(pageLoading.emptyResId);
                } else if (!TextUtils.isEmpty(pageLoading.emptyText)) {
                    this.setEmptyText(pageLoading.emptyText);
                }
                break;
        }
    }

    @Override
    public void showEmpty(boolean needEmptyReport) {
        if (needEmptyReport) {
            super.showEmpty(needEmptyReport);
        } else {
            super.hideAll();
        }

        // Padding follows visibility: 60dp when the empty state is shown and none when everything
        // is hidden, so a hidden view takes no extra space.
        int offset = needEmptyReport ? DensityUtil.dip2px(60f) : 0;
        setPadding(0, offset, 0, offset);
    }
}
