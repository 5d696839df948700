/*
 * Banner carousel for the member center, built on MYBannerView. The constructors chain to the
 * three-argument one, which sets the member banner type and hides the slide indicator.
 * requestBannerData asks /member/banner/ with an empty parameter map through MemberBannerCallback.
 * initiateBannerView turns each MYBannerData into a clickable image whose tag carries that data
 * for this view's click handler.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.dto.MemberBannerDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.uiwidget.MYBannerView;

import java.util.HashMap;

public class MemberBannerView extends MYBannerView {

    final int bannerHeight = DensityUtil.sp2px(40.0F);

    public MemberBannerView(Context context) {
        this(context, null);
    }

    public MemberBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setBannerType(MYBannerData.BannerType.member);
        this.mSlideImageView.setIndicatorVisible(View.GONE);
    }

    @Override
    public View initiateBannerView(Context context, Object obj) {
        MYBannerData bannerData = (MYBannerData) obj;
        SimpleDraweeView draweeView = new SimpleDraweeView(context);
        // Corners are rounded by 5dp only when more than two banners are loaded; with one or two,
        // the images keep square corners.
        if (this.mBanners != null && this.mBanners.size() > 2) {
            RoundingParams roundingParams = draweeView.getHierarchy().getRoundingParams();
            // Reuses the hierarchy's existing rounding parameters when present; otherwise it
            // creates new ones with the radius.
            if (roundingParams == null) {
                roundingParams = RoundingParams.fromCornersRadius(DensityUtil.dp2px(5.0F));
            } else {
                roundingParams.setCornersRadius(DensityUtil.dp2px(5.0F));
            }
            draweeView.getHierarchy().setRoundingParams(roundingParams);
        }
        Drawable drawable = getResources().getDrawable(R.drawable.place_holder);
        // The placeholder and the loaded image both use CENTER_CROP, so the frame stays filled
        // before and after loading.
        draweeView.getHierarchy().setPlaceholderImage(drawable, ScalingUtils.ScaleType.CENTER_CROP);
        draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        ImageLoader.display(bannerData.image_url, draweeView);
        // The tag carries the banner data so the click handler set next can tell which banner was
        // tapped.
        draweeView.setTag(bannerData);
        draweeView.setOnClickListener(this);
        return draweeView;
    }

    @Override
    public void requestBannerData() {
        MemberBannerCallback callback = new MemberBannerCallback(this);
        HashMap<String, Object> param = new HashMap<String, Object>();
        MemberApi.requestWithParams("/member/banner/", MemberBannerDto.class, callback, param);
    }
}
