/*
 * Layout with four stacked sections (top, content, middle, bottom), each filled through its own
 * add method. addView(View) is overridden to route into the content section. A middle view takes
 * the place of the content section only when content is empty, and clearContainers resets both
 * before a rebuild.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.exp.R;

public final class RecordContainerLayout extends LinearLayout {
    private LinearLayout contentContainer;
    private LinearLayout bottomContainer;
    private LinearLayout topContainer;
    private LinearLayout middleContainer;

    public RecordContainerLayout(Context context) {
        super(context);
        View.inflate(this.getContext(), R.layout.yuer_growth_record_header_contenter, this);
        this.topContainer = (LinearLayout)this.findViewById(R.id.yuer_growth_top_contenter);
        this.contentContainer = (LinearLayout)this.findViewById(R.id.yuer_growth_contenter);
        this.middleContainer = (LinearLayout)this.findViewById(R.id.yuer_growth_middle_contenter);
        this.bottomContainer = (LinearLayout)this.findViewById(R.id.yuer_growth_bottom_contenter);
    }

    /**
     * Empties all four. The middle section is hidden, while the content section is shown again.
     */
    public final void clearContainers() {
        this.topContainer.removeAllViews();
        this.contentContainer.removeAllViews();
        this.contentContainer.setVisibility(View.VISIBLE);
        this.middleContainer.removeAllViews();
        this.middleContainer.setVisibility(View.GONE);
        this.bottomContainer.removeAllViews();
    }

    /**
     * Content is hidden only if it has no children at this moment. Views added to content
     * afterwards stay hidden until clearContainers runs.
     */
    public final void addMiddleView(View view) {
        if (this.contentContainer.getChildCount() == 0) {
            this.contentContainer.setVisibility(View.GONE);
        }
        this.middleContainer.addView(view);
        this.middleContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void addView(View child) {
        this.contentContainer.addView(child);
    }

    public final void addTopView(View child) {
        this.topContainer.addView(child);
    }

    public final void addBottomView(View child) {
        this.bottomContainer.addView(child);
    }

    /**
     * Returns just the content section, without the top, middle or bottom sections.
     */
    public final View getShareView() {
        return this.contentContainer;
    }

    public final View getmiddleView() {
        return this.middleContainer;
    }
}
