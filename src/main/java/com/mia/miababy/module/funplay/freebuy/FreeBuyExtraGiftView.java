/*
 * Shows an optional extra-gift image in the free-buy page and hides the whole view when no image
 * is given.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYFreeBuy;
import com.mia.miababy.uiwidget.RatioImageView;

public class FreeBuyExtraGiftView extends LinearLayout {
    private RatioImageView giftImageView;

    public FreeBuyExtraGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOrientation(VERTICAL);
        inflate(context, R.layout.free_buy_extra_gift, this);

        this.giftImageView = (RatioImageView) findViewById(R.id.free_buy_extra_gift_image);
    }

    public void setData(MYFreeBuy.Image data) {
        this.setVisibility(data == null ? View.GONE : View.VISIBLE);
        if (data != null) {
            // The image's width and height are set as the view's ratio before the image at
            // data.url starts loading.
            this.giftImageView.setRatio(data.width, data.height);
            ImageLoader.display(data.url, this.giftImageView);
        }
    }
}
