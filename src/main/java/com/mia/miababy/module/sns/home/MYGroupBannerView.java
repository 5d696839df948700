/*
 * Banner carousel that decides where banner data comes from and how each banner image is built.
 * requestBannerData maps the group and doozer banner types to fixed group banner codes and sends
 * every other type to AppApi. Results go to GroupBannerCallback or BannerInfoCallback, each
 * created with this view. initiateBannerView builds one SimpleDraweeView per banner item, tags it
 * with its MYBannerData and registers this view as its click listener. bannerRequested,
 * bannerHeight and bannerRequestListener are package-visible. Within this class, only markLoaded
 * writes the flag and only the setter writes the listener.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.utils.UIUtils;
import com.mia.miababy.api.AppApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerData.BannerType;
import com.mia.miababy.uiwidget.MYBannerView;

public class MYGroupBannerView extends MYBannerView {

    OnVisibilityChangeListener bannerRequestListener;
    boolean bannerRequested;
    /**
     * Set to 40 scaled pixels when the view is constructed; nothing in this class reads it.
     */
    int bannerHeight = UIUtils.toScaledPixels(40f);

    public MYGroupBannerView(Context context) {
        this(context, null);
    }

    public MYGroupBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MYGroupBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void requestGroupBanner(String code) {
        // The second argument is always null from here; the response goes to GroupBannerCallback
        // with this view.
        GroupApi.getGroupBanner(code, null, new GroupBannerCallback(this));
    }

    public final void markLoaded() {
        bannerRequested = true;
    }

    @Override
    public View initiateBannerView(Context context, Object item) {
        MYBannerData data = (MYBannerData) item;
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        // Corners are rounded by 5dp only when more than two banners are loaded; with one or two
        // banners the images keep square corners.
        if (mBanners != null && mBanners.size() > 2) {
            RoundingParams roundingParams = imageView.getHierarchy().getRoundingParams();
            // Reuses the hierarchy's rounding params if it has any, otherwise creates new ones.
            // Either way they are set back on the hierarchy below so the radius takes effect.
            if( roundingParams != null ){
                roundingParams.setCornersRadius(UIUtils.dpToPx(5f));
            }else{
                roundingParams = RoundingParams.fromCornersRadius(UIUtils.dpToPx(5f));
            }

            imageView.getHierarchy().setRoundingParams(roundingParams);
        }
        Drawable placeHolder = getResources().getDrawable(R.drawable.place_holder);
        imageView.getHierarchy().setPlaceholderImage(placeHolder, ScalingUtils.ScaleType.CENTER_CROP);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // Loading reports to a BannerImageListener that holds both this banner view and the image
        // view.
        ImageLoader.loadImageWithListener(data.image_url, imageView, new BannerImageListener(this, imageView));
        // The tag carries the banner's data to the click listener, which is this view for every
        // banner.
        imageView.setTag(data);
        imageView.setOnClickListener(this);
        return imageView;
    }

    @Override
    public void requestBannerData() {
        BannerType bannerType = getBannerType();
        // group uses code "group_find" and doozer uses "group_doozer"; any other type, including
        // null, falls through to the generic banner request.
        if (bannerType == BannerType.group) {
            requestGroupBanner("group_find");
        } else if (bannerType == BannerType.doozer) {
            requestGroupBanner("group_doozer");
        } else {
            AppApi.getBanners(getBannerType(), new BannerInfoCallback(this));
        }
    }

    public void setOnBannerRequestSuccessListener(OnVisibilityChangeListener listener) {
        this.bannerRequestListener = listener;
    }
}
