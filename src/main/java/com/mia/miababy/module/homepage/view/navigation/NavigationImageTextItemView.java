/*
 * Shows a row of up to two icon-and-text entries, left and right, each filled from one
 * HomeNavigationSaleAd. bindData writes each ad's link_url into the tag of its container and loads
 * its icon through ImageLoader. Both containers use this view as their click listener. onClick
 * reads the tag of whichever container was tapped, opens that link, then notifies the optional
 * OnNavigationItemClickListener.
 */
package com.mia.miababy.module.homepage.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.utils.UIUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.HomeNavigationSaleAd;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public class NavigationImageTextItemView extends LinearLayout implements View.OnClickListener {

    private TextView leftAdView;
    private SimpleDraweeView leftIconView;
    private TextView rightAdView;
    private SimpleDraweeView rightIconView;
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;
	private OnNavigationItemClickListener clickListener;

    public NavigationImageTextItemView(Context context) {
        this(context, null);
    }

    public NavigationImageTextItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationImageTextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.home_navigation_image_text_item, this);
        // 17dp padding on the left and right, none at the top or bottom.
        int padding = UIUtils.dpToPx(17);
        setPadding(padding, 0, padding, 0);

        setOrientation(LinearLayout.VERTICAL);

        leftAdView = (TextView) findViewById(R.id.leftAd);
        leftIconView = (SimpleDraweeView) findViewById(R.id.leftIcon);
        rightAdView = (TextView) findViewById(R.id.rightAd);
        rightIconView = (SimpleDraweeView) findViewById(R.id.rightIcon);
        leftContainer = (LinearLayout) findViewById(R.id.leftContainer);
        rightContainer = (LinearLayout) findViewById(R.id.rightContainer);

		// Clicks are taken on the two containers rather than on the whole view, so v in onClick
		// identifies the tapped side.
		leftContainer.setOnClickListener(this);
		rightContainer.setOnClickListener(this);
    }

    /**
     * Index 0 is read without a size check, so a non-null list must hold at least one ad. A null
     * list leaves the previous binding in place.
     */
    public final void bindData(ArrayList<HomeNavigationSaleAd> saleAds) {
        if(saleAds == null) {
            return;
        }

        HomeNavigationSaleAd leftAd = saleAds.get(0);
        this.leftAdView.setText(leftAd.title);
        this.leftContainer.setTag(leftAd.link_url);
        // The left ad's word_color colors both texts. The right ad's own color is never read.
        int color = AppUtils.parseColor(leftAd.word_color, 0);
        leftAdView.setTextColor(color);
        rightAdView.setTextColor(color);

        ImageLoader.loadImage(leftAd.icon_url, leftIconView);

        // With a single ad the right text becomes INVISIBLE, not GONE, so it keeps its layout
        // space. Only the text is hidden.
        if(saleAds.size() > 1) {
            HomeNavigationSaleAd rightAd = saleAds.get(1);
            this.rightAdView.setVisibility(VISIBLE);
            this.rightAdView.setText(rightAd.title);
            this.rightContainer.setTag(rightAd.link_url);
            ImageLoader.loadImage(rightAd.icon_url, rightIconView);
        } else {
            this.rightAdView.setVisibility(INVISIBLE);
        }
    }

	@Override
	public void onClick(View v) {
        // Uses the tapped container's tag rather than this view's, so the link matches the side
        // that was touched.
        ActivityNavigator.openUrlOrScheme(getContext(), (String) v.getTag());
		if (clickListener != null) {
			clickListener.onItemClick();
		}
	}

	public void setOnNavigationItemClickListener(OnNavigationItemClickListener listener) {
		clickListener = listener;
	}
}
