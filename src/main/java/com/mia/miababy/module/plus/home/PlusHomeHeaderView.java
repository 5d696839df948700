/*
 * Header of the plus home list, holding a banner carousel and a discovery area. setBannerData
 * turns each banner info into a banner entry and sizes the carousel from the first picture.
 * setFindList hides the discovery area or passes the list to the switcher, which restarts its
 * cycle from the first entry.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.PlusRankList;
import com.mia.miababy.module.homepage.view.OutletBannerView;

import java.util.ArrayList;
import java.util.List;

public class PlusHomeHeaderView extends FrameLayout {

    private OutletBannerView bannerView;
    private PlusDiscoverSwitcherView discoverSwitcher;
    private View findLayout;

    public PlusHomeHeaderView(Context context) {
        this(context, null);
    }

    public PlusHomeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusHomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.plus_home_header_view, this);
        this.bannerView = (OutletBannerView) this.findViewById(R.id.plus_home_banner);
        findLayout = this.findViewById(R.id.plus_find_layout);
        this.discoverSwitcher = (PlusDiscoverSwitcherView) this.findViewById(R.id.plus_find_entrance);
    }

    public void setBannerData(List<MYBannerInfo> bannerData){
        // A null or empty list hides the banner and leaves its previous data as it was.
        if (bannerData == null || bannerData.isEmpty()) {
            this.bannerView.setVisibility(GONE);
        } else {
            this.bannerView.setVisibility(VISIBLE);

            List<MYBannerData> banners = null;
            if (bannerData != null && !bannerData.isEmpty()) {
                banners = new ArrayList<MYBannerData>();
                for (MYBannerInfo bannerInfo : bannerData) {
                    // Each entry takes its picture url and its link url from the same info object.
                    MYBannerData banner = new MYBannerData(bannerInfo.pic.getUrl(), bannerInfo.url);
                    banners.add(banner);
                }
                // Only the first picture's size sets the ratio; for example, a 750x300 first
                // picture sizes the banner by 750 and 300 no matter what size the later pictures
                // are.
                this.bannerView.setBannerRatio(bannerData.get(0).pic.getWidth(), bannerData.get(0).pic.getHeight());
            }
            this.bannerView.resetBannerData(banners);
        }
    }

    public void setFindList(ArrayList<PlusRankList.PlusDiscoverInfo> list){
        // A null or empty list hides the whole discovery area, and the switcher keeps whatever
        // list it had before.
        if (list == null || list.isEmpty()) {
            findLayout.setVisibility(GONE);
        } else {
            findLayout.setVisibility(VISIBLE);
            this.discoverSwitcher.setData(list);
        }
    }
}
