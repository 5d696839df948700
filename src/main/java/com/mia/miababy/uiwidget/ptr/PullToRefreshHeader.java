/*
 * Builds the pull-to-refresh header in code: a centred row holding a small spinner and a slogan
 * line. The pull-to-refresh frame calls the UI callbacks as a pull moves through its stages. The
 * spinner shows only from refresh begin until completion, reset or the next prepare. The slogan
 * keeps whatever setHeaderSlogan last set, and position changes are ignored, so the header looks
 * the same at any pull distance.
 */
package com.mia.miababy.uiwidget.ptr;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.ptr.PullToRefreshHeaderBase;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * The app's pull-to-refresh header: a slogan line, with a spinner beside it while refreshing.
 */
public class PullToRefreshHeader extends PullToRefreshHeaderBase {

    private TextView mSloganView;
    private ProgressBar mProgressView;

    public PullToRefreshHeader(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dpToPx(15);
        content.setPadding(0, padding, 0, padding);
        mProgressView = new ProgressBar(context);
        int size = DensityUtil.dpToPx(20);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(size, size);
        // Gap between the spinner and the slogan.
        progressParams.rightMargin = DensityUtil.dpToPx(8);
        content.addView(mProgressView, progressParams);
        mSloganView = new TextView(context);
        mSloganView.setTextColor(0xff999999);
        mSloganView.setTextSize(13);
        content.addView(mSloganView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The spinner is hidden until a refresh begins; GONE rather than INVISIBLE lets the slogan
        // centre alone.
        mProgressView.setVisibility(View.GONE);
    }

    public void setHeaderSlogan(String slogan) {
        mSloganView.setText(slogan);
    }

    public void setHeaderSlogan(int sloganRes) {
        // This overload takes a string resource id and resolves the text from resources.
        mSloganView.setText(sloganRes);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Keeps the spinner hidden when a new pull starts.
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    }
}
