/*
 * Share card view. bind fills the text and QR code at once, then resets the loaded count and the
 * latch and starts a ShareImageLoadThread. That thread loads the background, the share image, the
 * header and two piece images into their views. The thread and ShareImageLoadCallback work through
 * the package-private latch, finishedCount and image fields, and finishedCount is changed only
 * while holding this view's lock.
 */
package com.mia.miababy.module.sns.actcute;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.WriterException;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ActcuteShare;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.SecurityUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.concurrent.CountDownLatch;

public final class ShareImageView extends FrameLayout {
    CountDownLatch latch;
    /**
     * Number of images that actually loaded in the current bind; the thread needs it to reach 5 to
     * report success.
     */
    int finishedCount;
    ImageView background;
    SimpleDraweeView shareImage;
    SimpleDraweeView header;
    ImageView prefixImage;
    ImageView postfixImage;
    private TextView price;
    private ImageView qrCode;
    private TextView desc;

    public ShareImageView(@NonNull Context context) {
        super(context);
        inflate(getContext(), R.layout.sns_actcute_share_image_view, this);
        this.background = (ImageView)this.findViewById(R.id.background);
        this.shareImage =  (SimpleDraweeView)this.findViewById(R.id.share_image);
        this.header = (SimpleDraweeView)this.findViewById(R.id.header);
        this.prefixImage = (ImageView)this.findViewById(R.id.prefix_image);
        this.postfixImage = (ImageView)this.findViewById(R.id.postfix_image);
        this.price = (TextView)this.findViewById(R.id.price);
        this.qrCode = (ImageView)this.findViewById(R.id.share_qrcode);
        this.desc = (TextView)this.findViewById(R.id.desc);

    }

    /**
     * Synchronized so that loads finishing at the same time don't lose an increment.
     */
    final synchronized void onImageLoaded() {
        this.finishedCount++;
    }

    public final void bind(ActcuteShare data, ShareImageListener listener) {
        // Without an h5 URL no QR code is set; otherwise the signed form of the URL is what gets
        // encoded.
        if(!TextUtils.isEmpty(data.h5_url)) {
            try {
                String signedUrl = SecurityUtils.appendSign(data.h5_url);
                Bitmap bitmap = QrCodeGenerator.generateQrCode(signedUrl);
                this.qrCode.setImageBitmap(bitmap);
            } catch (WriterException exception) {
                exception.printStackTrace();
            }
        }

        this.price.setText(data.amount);
        this.price.setTextColor(AppUtils.parseColor(data.amount_color, 0));
        this.desc.setText(data.share_text);
        this.desc.setTextColor(AppUtils.parseColor(data.share_text_color, 0));
        // One count for each of the five images loaded by the thread
        synchronized (this) { this.finishedCount = 0; }
        // The latch must exist before the thread starts, since the thread counts it down straight
        // away for empty URLs.
        this.latch = new CountDownLatch(5);
        (new ShareImageLoadThread(this, data, listener)).start();
    }
}
