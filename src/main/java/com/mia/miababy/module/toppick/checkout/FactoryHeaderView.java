/*
 * Shows a factory's cover image and location as a header block, inflated once in the constructor
 * and filled by bind.
 */
package com.mia.miababy.module.toppick.checkout;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.FactoryInfo;

public final class FactoryHeaderView extends RelativeLayout {
    private TextView addressText;
    private SimpleDraweeView headerImage;

    public FactoryHeaderView(Context context) {
        super(context);
        inflate(getContext(), R.layout.toppick_factory_header, this);
        this.headerImage = (SimpleDraweeView) findViewById(R.id.factory_header_image);
        this.addressText = (TextView) findViewById(R.id.factory_address);
    }

    /**
     * The cover's aspect ratio is set from the image data before loading, so the header's height
     * follows the picture; with no cover neither the ratio nor the image is touched.
     */
    public final void bind(FactoryInfo info) {
        if (info.coverimg_pic != null) {
            this.headerImage.setAspectRatio(info.coverimg_pic.getAspectRatio());
            ImageLoader.loadImage(info.coverimg_pic.getUrl(), this.headerImage);
        }
        this.addressText.setText(info.location);
    }
}
