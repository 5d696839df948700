/*
 * Shows the trial ads as a looping banner. setAdList copies the ads and passes their image URLs to
 * the BannerView, and TrialAdClickListener maps a tapped slide back to its ad through the copied
 * list.
 */
package com.mia.miababy.module.trial.center.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.mia.commons.widget.BannerView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MyGroupAdvertismentInfo;

import java.util.ArrayList;
import java.util.List;

public final class TrialAdHeaderView extends FrameLayout {

	private BannerView bannerView;
    /**
     * Package-visible so TrialAdClickListener can read it by slide position; kept in the same
     * order as the banner's URLs.
     */
    ArrayList<MyGroupAdvertismentInfo> ads = new ArrayList<MyGroupAdvertismentInfo>();

    public TrialAdHeaderView( Context context ) {
    	super( context );
        inflate( getContext(), R.layout.trial_center_header_item, this );
        bannerView = (BannerView) findViewById(R.id.trial_center_header_bannerview);
		bannerView.setLoopSlide(true);
		bannerView.setOnItemClickListener(new TrialAdClickListener(this));

    }

    public final void setAdList( ArrayList<MyGroupAdvertismentInfo> adList ) {
        if (adList == null || adList.isEmpty()) {
            // A null or empty list hides the header and leaves the previous ads in place. Nothing
            // here sets the view visible again, which is why the callback sets VISIBLE before
            // calling.
            setVisibility( GONE );
        } else {
            ads.clear();
            ads.addAll( adList );
            // The first ad's picture sets the aspect ratio used for every slide.
            bannerView.setContentAspectRatio(adList.get(0).ad_pic.getAspectRatio());
	        List<String> l = new ArrayList<String>();
	        for (MyGroupAdvertismentInfo info : adList) {
	            l.add(info.ad_pic.getUrl());
            }
            bannerView.setData(l);
        }
    }

}
