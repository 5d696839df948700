/*
 * Builds the card that is shared for a group-buy deal. setShareInfo fills the texts, the QR code
 * and the tag from a GrouponShareInfo, then starts two bitmap loads. ProductImageCallback and
 * BackgroundImageCallback handle those loads and set productReady and backgroundReady on this
 * view. Whichever callback finds both flags true saves the view as an image and reports the file
 * to the listener. The flags, the listener and the two image views are package-private so those
 * callbacks can reach them.
 */
package com.mia.miababy.module.groupon;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponShareInfo;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.SecurityUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

/**
 * 拼团详情-需要分享的图片
 *
 */

public class GrouponShareImageView extends FrameLayout {
    private TextView countView;
    private ImageView qrCodeView;
    private ImageView tagView;
    private TextView productNameView;
    private TextView priceView;
    ImageView productImage;
    ImageView mainImage;
    private TextView tipView;
    private TextView bottomNoticeView;

    public GrouponShareImageView(Context context) {
        this(context, null);
    }

    public GrouponShareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrouponShareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.mia_groupon_share_image_layout, this);

        mainImage = (ImageView) findViewById(R.id.main_image);
        qrCodeView = (ImageView) findViewById(R.id.groupon_share_qrcode);
        tagView= (ImageView) findViewById(R.id.groupon_share_tag);
        countView = (TextView) findViewById(R.id.groupon_count_view);
        productImage = (ImageView) findViewById(R.id.groupon_product_image);
        productNameView = (TextView) findViewById(R.id.groupon_product_name_view);
        priceView = (TextView) findViewById(R.id.groupon_price_view);
        bottomNoticeView = (TextView) findViewById(R.id.bottom_notice_view);
        tipView = (TextView) findViewById(R.id.tip);
    }

    /**
     * Both flags start false and are only ever set to true, by the two load callbacks. The card is
     * saved only once both are true.
     */
    boolean backgroundReady, productReady;
    /**
     * Receives the saved file path or a failure notice from the load callbacks.
     */
    ShareImageCallback listener;

    public final void setShareInfo(GrouponShareInfo shareInfo, ShareImageCallback callback) {
        // A null info leaves the view untouched and the listener unset, so no callback is started.
        if (shareInfo == null) {
            return;
        }

        // The listener is stored before any load begins, so a load that completes right away still
        // finds it.
        this.listener = callback;

        // The URL is signed before it is encoded. If encoding throws, the QR view keeps whatever
        // image it already had.
        if (!TextUtils.isEmpty(shareInfo.share_url)) {
            try {
                String url = SecurityUtils.appendSign(shareInfo.share_url);
                Bitmap bitmap = QrCodeGenerator.generateQrCode(url);
                qrCodeView.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

        // Tag value 1 and tag value 2 each select their own drawable. Any other value hides the
        // tag entirely.
        if (shareInfo.groupon_tag == 1) {
            tagView.setVisibility(VISIBLE);
            tagView.setImageResource(R.drawable.mia_one_yuan_groupon_tag);
        } else if (shareInfo.groupon_tag == 2) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setImageResource(R.drawable.mia_inport_groupon_tag);
        } else {
            tagView.setVisibility(View.GONE);
        }

        // A negative person count or price skips the setText call, so the text set in the layout
        // stays.
        if (shareInfo.groupon_min_person >= 0) {
            String count = ResourceUtils.getString(R.string.groupon_share_count, shareInfo.groupon_min_person);
            countView.setText(count);
        }

        if (shareInfo.groupon_price >= 0) {
            String priceString = ResourceUtils.getString(R.string.groupon_share_product_price, NumberFormatUtils.format(shareInfo.groupon_price));
            priceView.setText(priceString);
        }

        if (!TextUtils.isEmpty(shareInfo.groupon_name)) {
            productNameView.setText(shareInfo.groupon_name);
        }

        // share_title is set with no check, so a null title simply clears the text.
        bottomNoticeView.setText(shareInfo.share_title);

        // An empty item_pic starts no product load, so productReady stays false and no callback
        // saves the card.
        if(!TextUtils.isEmpty(shareInfo.item_pic)) {
            ImageLoader.loadBitmap(shareInfo.item_pic, new ProductImageCallback(this));
        }

        if(!TextUtils.isEmpty(shareInfo.share_bg_img)) {
        	ImageLoader.loadBitmap(shareInfo.share_bg_img, new BackgroundImageCallback(this));
        }

        // Only a null tip falls back to the default string. An empty tip is shown as it is.
        tipView.setText(shareInfo.groupon_tips == null? ResourceUtils.getString(R.string.groupon_detail_share_tip) : shareInfo.groupon_tips);
    }
}
