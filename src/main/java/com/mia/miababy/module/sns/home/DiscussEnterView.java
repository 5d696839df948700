/*
 * Vertical white block that holds a topic banner carousel and a "more topics" link. setBanners
 * fills the carousel from banner data.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.widget.LinearLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.BannerInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.sns.discuss.SNSDiscussBannerView;

import java.util.ArrayList;

/**
 * 话题入口模块
 */
public final class DiscussEnterView extends LinearLayout {
    /**
     * Carousel that receives the subjects taken from the banners.
     */
    private SNSDiscussBannerView bannerView;

    public DiscussEnterView(Context context) {
        super(context);

        inflate(getContext(), R.layout.sns_home_age_discuss_enter_item, this);

        setBackgroundResource(R.color.white);
        setOrientation(LinearLayout.VERTICAL);

        this.bannerView = (SNSDiscussBannerView) this.findViewById(R.id.banner);

        // “更多话题”入口
        findViewById(R.id.more_discuss).setOnClickListener(new DiscussEnterClickListener(this));
    }

    /**
     * Null or empty data leaves the carousel's current subjects in place. Null entries are
     * skipped, and each remaining entry adds its banner_subject to the list in order.
     */
    public final void setBanners(ArrayList<BannerInfo> data) {
        if (data != null && !data.isEmpty()) {
            ArrayList<MYSubject> subjects = new ArrayList<MYSubject>();
            if (data != null) {
                for (BannerInfo info : data) {
                    if (info != null) {
                        subjects.add(info.banner_subject);
                    }
                }
            }
            this.bannerView.setSubjects(subjects);
        }
    }
}
