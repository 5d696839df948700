/*
 * A tappable full-width list row with a centred pink label, used as a marker inside the headline
 * feed. A tap asks the registered HeadLineRefreshable to refresh, and setStatus chooses between
 * the last-read text and the refresh text.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public final class HeadLineRefreshHeader extends FrameLayout implements View.OnClickListener {

    private TextView titleView;
    private HeadLineRefreshable refreshListener;
    private int status;

    public HeadLineRefreshHeader(Context context) {
        super(context);
        this.setOnClickListener(this);
        // Uses AbsListView.LayoutParams because HeadlineAdapter returns this view as a list row.
        // The height is 32 dip converted to pixels.
        this.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(32F)));
        this.setBackgroundResource(R.color.headline_title_bg);

        this.titleView = new TextView(getContext());
        this.titleView.setTextSize(13);
        this.titleView.setTextColor(0xFFFA4B9B);
        this.addView(this.titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public final void onClick(View v) {
        // With no listener set, a tap does nothing.
        if(this.refreshListener != null){
            this.refreshListener.refresh();
        }
    }

    public final void setRefreshListListener(HeadLineRefreshable listener){
        this.refreshListener = listener;
    }

    public final void setStatus(int status){
        this.status = status;
        // Status 0 shows the last-read text and any other value shows the refresh text.
        // HeadlineAdapter passes 0 for LAST_READ rows and 1 for NO_READ rows.
        if(this.status == 0){
            this.titleView.setText(R.string.headlineLastRead);
        } else {
            this.titleView.setText(R.string.headlineRefresh);
        }
    }
}
