/*
 * Share card view combining a main image, a QR code and a user icon. bindShareData draws the QR
 * code at once and starts two asynchronous loads. NewMainImageCallback and NewUserIconCallback set
 * mainImageReady and qrCodeReady, and whichever completes the pair saves this view as an image and
 * passes the result to shareListener.
 */
package com.mia.miababy.module.webview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.WriterException;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.SecurityUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

public class WebViewShareImageNew extends FrameLayout {

    SimpleDraweeView mainImage;
    private SimpleDraweeView qrCodeImage;
    SimpleDraweeView userIconImage;
    ShareResultListener shareListener;
    boolean mainImageReady;
    boolean qrCodeReady;

    public WebViewShareImageNew(Context context) {
        this(context, null);
    }

    public WebViewShareImageNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewShareImageNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.web_view_shara_image_new_view, this);
        mainImage = (SimpleDraweeView) findViewById(R.id.webview_main_image);
        qrCodeImage = (SimpleDraweeView) findViewById(R.id.web_view_share_qrcode);
        userIconImage = (SimpleDraweeView) findViewById(R.id.web_view_share_user_icon);
    }

    public final void bindShareData(final ShareImageData data, ShareResultListener listener) {
        if (data != null) {
            // Stored before the loads start so the callbacks can find it; null data leaves the
            // previous listener and flags untouched.
            shareListener = listener;
            try {
                // The QR code encodes the URL after SecurityUtils.appendSign; an encoding failure
                // only logs and leaves the QR view empty while loading continues.
                qrCodeImage.setImageBitmap(QrCodeGenerator.generateQrCode(SecurityUtils.appendSign(data.qrCodeUrl)));
            } catch (WriterException e) {
                e.printStackTrace();
            }
            ImageLoader.loadImage(data.mainImageUrl, new NewMainImageCallback(this, data));
            // 没有用户头像时视为已加载完成
            qrCodeReady = TextUtils.isEmpty(data.userIconUrl);
            ImageLoader.loadImage(data.userIconUrl, new NewUserIconCallback(this, data));
        }
    }
}
