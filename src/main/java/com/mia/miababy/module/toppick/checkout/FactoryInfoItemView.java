package com.mia.miababy.module.toppick.checkout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.FactoryImageTextInfo;

public final class FactoryInfoItemView extends LinearLayout {
    private SimpleDraweeView infoImage;
    private TextView infoText;

    public FactoryInfoItemView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        // -1 is 0xFFFFFFFF, opaque white.
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.toppick_factory_info_item, this);
        this.infoImage = (SimpleDraweeView) findViewById(R.id.factory_info_image);
        this.infoText = (TextView) findViewById(R.id.factory_info_text);
    }

    public final void bind(FactoryImageTextInfo info) {
        // The image and text are each hidden when absent, so an item may show only one
        // of them. The ratio is applied for every image, so reuse cannot keep an old shape.
        if (info.img != null) {
            ImageLoader.loadImage(info.img.getUrl(), this.infoImage);
            this.infoImage.setVisibility(View.VISIBLE);
            this.infoImage.setAspectRatio(info.img.getAspectRatio());
        } else {
            this.infoImage.setVisibility(View.GONE);
        }
        this.infoText.setVisibility(TextUtils.isEmpty(info.text) ? View.GONE : View.VISIBLE);
        // The text is set even when it is empty, which clears any earlier value.
        this.infoText.setText(info.text);
    }
}
