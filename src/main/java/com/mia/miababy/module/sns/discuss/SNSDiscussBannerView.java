/*
 * Auto-playing, looping banner of subject entries with no page indicator and a 3 second interval.
 * The frame holds one BannerView, and the banner's item adapter calls back into createItemView to
 * build a DiscussEnterItemView for each position. setSubjects copies the given subjects into this
 * view's own list and tells the banner only the count, so item views are built on demand from the
 * copied list.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.BannerView;
import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

public class SNSDiscussBannerView extends FrameLayout {
    private BannerView banner;
    private ArrayList<MYSubject> subjects = new ArrayList<MYSubject>();

    public SNSDiscussBannerView(@NonNull Context context) {
        super(context);
        this.initView();
    }

    public SNSDiscussBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public SNSDiscussBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        this.banner = new BannerView(this.getContext());
        this.addView(this.banner, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp(106)));
        this.setPadding(DensityUtil.dp(15), 0, 0, 0);
        this.banner.setContentPagePadding(0, 0, DensityUtil.dp(36), 0);
        this.banner.setContentPageSpace(DensityUtil.dp(3));
        this.banner.setLoopSlide(true);
        this.banner.setAutoPlay(true);
        this.banner.setPlayInterval(3000);
        this.banner.setIndicatorVisible(false);
        this.banner.setItemAdapter(new BannerItemAdapter(this));
    }

    /**
     * index must be below the count last passed to setDataCountOnly; the subject is read from the
     * copied list, not the caller's list.
     */
    final View createItemView(int index) {
        DiscussEnterItemView itemView = new DiscussEnterItemView(this.getContext());
        itemView.bindSubject(this.subjects.get(index));
        return itemView;
    }

    public final void setSubjects(ArrayList<MYSubject> subjects) {
        // A null or empty list is ignored, so the banner keeps its earlier subjects and count
        // instead of being cleared.
        if (subjects != null && !subjects.isEmpty()) {
            this.subjects.clear();
            this.subjects.addAll(subjects);
            this.banner.setDataCountOnly(this.subjects.size());
        }
    }
}
