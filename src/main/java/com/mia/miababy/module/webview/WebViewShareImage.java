/*
 * Builds a share card view: a QR code for the signed URL, optional description text, and a main
 * image, footer image and user icon loaded asynchronously. Each image callback receives this view,
 * and notifyIfReady saves the whole view as an image file and passes its path to the callback once
 * all three load flags are true.
 */
package com.mia.miababy.module.webview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.WriterException;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.SecurityUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

public class WebViewShareImage extends FrameLayout {

    SimpleDraweeView mainImage;
    private SimpleDraweeView qrCodeImage;
    SimpleDraweeView footerImage;
    RoundedImageView userIcon;
    private MiaTextView descText;

    ResultCallback readyListener;

    /**
     * Read by notifyIfReady; the view is saved only after all three flags are true.
     */
    boolean mainLoaded;
    boolean footerLoaded;
    boolean userIconLoaded;

    public WebViewShareImage(Context context) {
        this(context, null);
    }

    public WebViewShareImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewShareImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.web_view_shara_image_view, this);

        mainImage = (SimpleDraweeView) findViewById(R.id.webview_main_image);
        qrCodeImage = (SimpleDraweeView) findViewById(R.id.web_view_share_qrcode);
        footerImage = (SimpleDraweeView) findViewById(R.id.webview_footer_image);
        userIcon = (RoundedImageView) findViewById(R.id.web_view_share_user_icon);
        descText = (MiaTextView) findViewById(R.id.web_view_share_desc);
    }

    // renders this view to an image once every image has loaded
    void notifyIfReady() {
        // The user icon flag may already be true from setShareContent, so readiness then depends
        // only on the main and footer images.
        if (mainLoaded && footerLoaded && userIconLoaded) {
            String path = AppUtils.saveViewAsImageDefault(this, 360);
            if (readyListener != null) {
                readyListener.onResult(path);
            }
        }
    }

    public final void setShareContent(ShareImageData data, ResultCallback callback) {
        // With null data the callback is never stored and no image is produced.
        if(data == null) return;
        readyListener = callback;
        try {
            // The QR code encodes the URL after appendSign; an encoding failure leaves it empty
            // but the card is still built.
            qrCodeImage.setImageBitmap(QrCodeGenerator.generateQrCode(SecurityUtils.appendSign(data.qrCodeUrl)));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        descText.setText(data.desc);
        descText.setVisibility(TextUtils.isEmpty(data.desc) ? GONE : VISIBLE);
        ImageLoader.load(data.mainImageUrl, new ShareMainImageCallback(this, data));
        ImageLoader.load(data.footerImageUrl, new ShareFooterImageCallback(this, data));
        // An empty icon URL counts as already loaded, so readiness does not wait for an icon that
        // will never arrive.
        userIconLoaded = TextUtils.isEmpty(data.userIconUrl);
        ImageLoader.load(data.userIconUrl, new ShareUserIconCallback(this));
    }
}
