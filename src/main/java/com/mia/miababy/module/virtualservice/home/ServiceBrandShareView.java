/*
 * White card that renders a service share: an image, a title, an optional price, content text and
 * a QR code bitmap. All three constructors lead to the last one, which inflates the layout into
 * this frame and caches the child views. bindShareContent then fills every view in a single call.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.utils.NumberFormatUtils;

public class ServiceBrandShareView extends FrameLayout {
    private SimpleDraweeView imageView;
    private TextView priceView;
    private TextView titleView;
    private TextView contentView;
    ImageView qrImageView;

    public ServiceBrandShareView(Context context) {
        this(context, null);
    }

    public ServiceBrandShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceBrandShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setBackgroundResource(android.R.color.white);
        LayoutInflater.from(this.getContext()).inflate(R.layout.activity_service_brand_share, this);
        this.imageView = (SimpleDraweeView) this.findViewById(R.id.imageView);
        this.priceView = (TextView) this.findViewById(R.id.price);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.contentView = (TextView) this.findViewById(R.id.content);
        this.qrImageView = (ImageView) this.findViewById(R.id.qrImage);
    }

    /**
     * shareData must be non-null; productInfo may be null, in which case the price view is hidden.
     */
    public final void bindShareContent(MYServiceProductInfo productInfo, MYShareContent shareData, Bitmap qrcodeBitmap) {
        ImageLoader.loadImage(shareData.image, this.imageView);
        this.titleView.setText(shareData.title);

        // Visibility is set on every call, so a reused view drops a price left over from an
        // earlier product.
        this.priceView.setVisibility(productInfo != null ? View.VISIBLE : View.GONE);
        if (productInfo != null) {
            // The price text is the formatted sale_price followed directly by sale_price_desc,
            // with no separator.
            this.priceView.setText(NumberFormatUtils.format(productInfo.sale_price) + productInfo.sale_price_desc);
        }
        this.contentView.setText(shareData.content);
        this.qrImageView.setImageBitmap(qrcodeBitmap);
    }
}
