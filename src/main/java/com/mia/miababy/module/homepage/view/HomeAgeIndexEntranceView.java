/*
 * Entry card for the age index that hosts a banner switcher and shows a tip icon until the card is
 * tapped on a given day. Tapping the card or a banner hides the icon, stores the tap time and
 * opens home tab 2 with sub-tab 2. A banner tap also logs the click and stores the banner's type
 * and refer id in PendingHolder before navigating. Starting and stopping rotation is delegated to
 * the switcher.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.dto.ParentingIndexBannerDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TextBannerInfo;
import com.mia.miababy.module.homepage.ui.PendingHolder;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public class HomeAgeIndexEntranceView extends LinearLayout implements View.OnClickListener,BannerClickListener {
    private View tipsIcon;
    private HomeAgeIndexEntranceItemView switcherView;

    public HomeAgeIndexEntranceView(Context context) {
        this(context, null);
    }

    public HomeAgeIndexEntranceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAgeIndexEntranceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_age_index_entrance_view, this);
        this.setOrientation(VERTICAL);
        this.tipsIcon = findViewById(R.id.tips_icon);
        this.switcherView = (HomeAgeIndexEntranceItemView) findViewById(R.id.switcher_view);
        this.setOnClickListener(this);
    }

    public final void startRotation() {
        this.switcherView.startRotation();
    }

    @Override
    public final void onBannerClick(TextBannerInfo bannerInfo) {
        if (bannerInfo != null) {
            EventTracker.onEventHomeAgeEntranceClick(bannerInfo.refer_id, bannerInfo.type);
            this.tipsIcon.setVisibility(GONE);
            // Storing the current time makes setData keep the icon hidden for the rest of today.
            GenericPrefs.setHomeAgeIndexEntranceTipIcon(System.currentTimeMillis());
            // The pending value is the type and refer id joined by a comma; for example, type 3
            // and id 42 give "3,42".
            PendingHolder.setPendingValue(bannerInfo.type + "," + bannerInfo.refer_id);
            ActivityNavigator.openHomeTabWithSub(getContext(), 2, 2);
        }
    }

    public final void stopRotation() {
        this.switcherView.stopRotation();
    }

    @Override
    public void onClick(View v) {
        this.tipsIcon.setVisibility(GONE);
        GenericPrefs.setHomeAgeIndexEntranceTipIcon(System.currentTimeMillis());
        ActivityNavigator.openHomeTabWithSub(getContext(), 2, 2);
    }

    public void setData(ParentingIndexBannerDto.AgeIndexBannerInfo bannerInfo) {
        // A null info leaves the icon and the banners as they were.
        if (bannerInfo != null) {
            // The icon shows only when the stored tap time is not today; for example, a tap made
            // yesterday brings it back.
            this.tipsIcon.setVisibility(DateUtils.isToday(GenericPrefs.getHomeAgeIndexEntranceTipIcon()) ? GONE : VISIBLE);
            // This view is the banner listener, so banner taps come back to onBannerClick.
            this.switcherView.setBanners(bannerInfo.index_banner, this);
        }
    }
}
