/*
 * Builds the vertical header of the invite-new groupon home from one inflated layout: a tappable
 * banner and a rotating notice strip. setData decides which of the two are shown. It stores the
 * banner link in the rule view's tag, where onClick reads it to open the link. It hands the
 * notices and their interval to GrouponNoticeSwitcherView, and the host starts and stops that
 * switching through the two delegating methods.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.dto.GrouponInviteNewDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;

public final class GrouponHomeHeaderView extends LinearLayout implements View.OnClickListener {

    private GrouponNoticeSwitcherView noticeSwitcher;
    private View ruleContainer;
    private SimpleDraweeView bannerImage;
    private View ruleView;

    public GrouponHomeHeaderView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.groupon_invite_new_header_view, this);
        this.bannerImage = (SimpleDraweeView) this.findViewById(R.id.rule_image);
        this.ruleContainer = this.findViewById(R.id.ruleContainer);
        this.ruleView = this.findViewById(R.id.rule);
        this.ruleView.setOnClickListener(this);
        this.noticeSwitcher = (GrouponNoticeSwitcherView) findViewById(R.id.notice_switcher);
    }

    public final void startNoticeSwitch() {
        this.noticeSwitcher.startSwitching();
    }

    public final void stopNoticeSwitch() {
        this.noticeSwitcher.stopSwitching();
    }

    @Override
    public void onClick(View v) {
        if (v == ruleView) {
            String url = (String) ruleView.getTag();
            ActivityNavigator.openUrlOrScheme(this.getContext(), url);
        }
    }

    /**
     * Requires a non-null data object; the banner block shows only when both banner_url and its
     * pic are present, and is hidden otherwise.
     */
    public void setData(GrouponInviteNewDTO.GrouponInviteNewInfo data) {
        if (data.banner_url != null && data.banner_url.pic != null) {
            this.ruleContainer.setVisibility(View.VISIBLE);
            // The aspect ratio is set before the image loads, so the view takes its height from
            // the picture's proportions.
            this.bannerImage.setAspectRatio(data.banner_url.pic.getAspectRatio());

            ImageLoader.display(data.banner_url.pic.getUrl(), this.bannerImage);
            this.ruleView.setTag(data.banner_url.url);
        } else {
            this.ruleContainer.setVisibility(View.GONE);
        }

        if (data.notice_list == null || data.notice_list.isEmpty()) {
            noticeSwitcher.setVisibility(GONE);
        } else {
            noticeSwitcher.setVisibility(VISIBLE);
            // speed is multiplied by 1000 to give the interval in milliseconds, so a speed of 3
            // gives 3000.
            noticeSwitcher.setNotices(data.notice_list, data.speed * 1000);
        }
    }
}
