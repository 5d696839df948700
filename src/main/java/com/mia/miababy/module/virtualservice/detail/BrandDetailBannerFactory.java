/*
 * Builds one header banner page per MYImage: a RatioImageView with a placeholder, a 720 by 520
 * ratio and the image loaded from its url. The object passed in must be a MYImage, and the view is
 * created with the application context rather than the activity.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.view.View;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.uiwidget.RatioImageView;

final class BrandDetailBannerFactory implements BannerViewFactory {
    final ServiceBrandDetailActivity activity;

    BrandDetailBannerFactory(ServiceBrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final View createView(Object obj) {
        MYImage image = (MYImage) obj;
        RatioImageView ratioImageView = new RatioImageView(this.activity.getApplicationContext());
        ratioImageView.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
        ratioImageView.setRatio(720.0d, 520.0d);
        ImageLoader.load(image.url, ratioImageView);
        return ratioImageView;
    }
}
