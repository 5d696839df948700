/*
 * Builds the share poster for a group-buy support request and gets its images ready first.
 * loadImagesThen downloads the product picture and avatar URLs and reports back through a
 * PosterLoadCallback. The caller then builds this layout and calls bindFace. bindFace fills in the
 * product image, avatar, nickname, title, a QR code of the signed redirect URL and the two prices.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponFaceToFace;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.SecurityUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

/**
 * 拼团 助力分享海报
 */
public class GrouponSupportSharePosters extends FrameLayout {

    private SimpleDraweeView productImage;
    private SimpleDraweeView headImage;
    private TextView nameView;
    private TextView descView;
    private TextView fixMsgView;
    private TextView priceView;
    private TextView cutDownView;
    private ImageView qrCodeView;

    /**
     * If both URLs are empty, onPosterFailed is called at once. Otherwise the non-empty URLs are
     * counted, so an empty avatar URL gives a count of 1. One PosterLoadCounter built with that
     * count and the callback is then given to both downloads.
     */
    public static void loadImagesThen(String url1, String url2, @NonNull PosterLoadCallback callback) {
        if (TextUtils.isEmpty(url1) && TextUtils.isEmpty(url2)) {
            callback.onPosterFailed();
            return;
        }
        int count = 0;
        if (!TextUtils.isEmpty(url1)) {
            count++;
        }
        if (!TextUtils.isEmpty(url2)) {
            count++;
        }
        PosterLoadCounter imageLoadCallback = new PosterLoadCounter(count, callback);
        ImageLoader.downloadImage(url1, imageLoadCallback);
        ImageLoader.downloadImage(url2, imageLoadCallback);
    }

    public GrouponSupportSharePosters(@NonNull Context context) {
        this(context, null);
    }

    public GrouponSupportSharePosters(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. It inflates the poster layout into this view, clears the
     * background and looks up each child view once.
     */
    public GrouponSupportSharePosters(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.groupon_support_share_poster, this);
        this.setBackgroundResource(R.color.transparent);

        productImage = this.findViewById(R.id.productImage);
        headImage = this.findViewById(R.id.headImage);
        nameView = this.findViewById(R.id.name);
        descView = this.findViewById(R.id.desc);
        fixMsgView = this.findViewById(R.id.fixMsg);
        priceView = this.findViewById(R.id.price);
        cutDownView = this.findViewById(R.id.cutDown);
        qrCodeView = this.findViewById(R.id.qrCode);
    }

    /**
     * A null face leaves the poster unbound; the checks below assume non-null.
     */
    public final void bindFace(GrouponFaceToFace face) {
        if (face != null) {
            ImageLoader.displayImage(face.item_pic, productImage);
            ImageLoader.displayImage(face.wechat_img, headImage);
            nameView.setText(face.wechat_nick_name);
            descView.setText(face.item_title);
            // An exception while signing the URL or building the QR bitmap is swallowed. The rest
            // of the poster is still bound and the QR view stays empty.
            try {
                qrCodeView.setImageBitmap(QrCodeGenerator.generateQrCode(SecurityUtils.appendSign(face.redirect_url)));
            } catch (Exception e) {
                //ignore
            }
            String priceString = "¥" + NumberFormatUtils.format(face.groupon_price);
            // The regex matches runs of digits and dots, so only the number is enlarged to 30sp
            // and the currency sign keeps the layout size. For ¥59.9 the span covers 59.9.
            priceView.setText(new SpanBuilder(priceString, "(\\d|\\.)+", (byte) 0).textSize(DensityUtil.sp2px(30f)).build());

            // The sale price gets its own span built with deleteLine and is shown next to the
            // larger group price.
            cutDownView.setText(new SpanBuilder("¥" + NumberFormatUtils.format(face.sale_price), 0).deleteLine().build());
        }
    }
}
