/*
 * Shows one tappable banner image whose width depends on how many banners are in the strip.
 * Tapping records a click event with the banner's URL and then opens that URL.
 */
package com.mia.miababy.module.secondkill.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public class SecondKillBannerView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView bannerImage;

    private MYBannerInfo bannerInfo;
    private Context context;

    public SecondKillBannerView(Context context) {
        this(context, null);
    }

    public SecondKillBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondKillBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View.inflate(context, R.layout.second_kill_item_banner_view, this);
        bannerImage = findViewById(R.id.bannerView);
        setOnClickListener(this);
    }

    public final void bindData(MYBannerInfo bannerInfo, int count) {
        this.bannerInfo = bannerInfo;
        LayoutParams layoutParams = (LayoutParams) bannerImage.getLayoutParams();
        int space = DensityUtil.dpToPx(5.0F);

        // One banner fills the screen. Two or three banners split the screen minus space evenly.
        // Four or more use (screen minus space) / 3.2, so about three and a fifth fit across. For
        // example, with space 15 px on a 1080 px screen, three banners get 355 px each and five
        // get 332 px each.
        if(count == 1) {
            layoutParams.width = DensityUtil.getScreenWidth();
        } else if (count > 1 && count <4) {
            layoutParams.width = DensityUtil.getScreenWidth() - space;
            layoutParams.width /= count;
        } else {
            layoutParams.width = (int) ((DensityUtil.getScreenWidth() - space) / 3.2);
        }

        // With a wrap_content height, the aspect ratio set below lets the image take its height
        // from the computed width.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        int paddingLeft = 0;

        // Only strips with more than one banner get the left inset that separates neighbouring
        // images.
        if(count > 1) {
            paddingLeft = space;
        }
        bannerImage.setPadding(paddingLeft, 0, 0, 0);
        bannerImage.setAspectRatio(bannerInfo.pic.getAspectRatio());
        ImageLoader.loadImage(bannerInfo.pic.getUrl(), bannerImage);
    }

    @Override
    public void onClick(View v) {
        // The event is logged before navigation, and both use the URL from the last bindData.
        EventTracker.onEventSecondKillBannerClick(this.bannerInfo.url);
        ActivityNavigator.openUrl(context, this.bannerInfo.url);
    }
}
