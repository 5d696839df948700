/*
 * Builds a shareable product card with title, optional added name, price area, QR code and main
 * picture. setShareData fills the texts, shows at most one promotion layout and then loads the
 * first picture. The picture callback snapshots this view and passes the saved path to the
 * OnBitmapCreateDoneListener, so the listener must be set before loading finishes for the path to
 * be delivered.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.toppick.detail.blocks.ToppickShareInfo;

public final class ToppickShareView extends FrameLayout {

    private TextView nameView;
    private TextView nameAddedView;
    private TextView salePriceView;
    private TextView promotionTextView;
    private TextView grouponMinPersonView;
    private View secondKillLayout;
    private TextView secondKillPriceView;
    private TextView secondKillDescView;
    /**
     * Package-visible so ToppickShareImageCallback can put the loaded picture in it.
     */
    SimpleDraweeView image;
    private View grouponLayout;
    private TextView grouponPriceView;
    private ImageView qrImageView;

    /**
     * Read by the image callback after the snapshot; while it is null, the saved path is not
     * passed on.
     */
    OnBitmapCreateDoneListener listener;

    public ToppickShareView(Context context) {
        super(context);
        inflate(context, R.layout.toppick_product_share_view, this);

        image 					= (SimpleDraweeView) this.findViewById(R.id.toppick_product_image);
        nameView 				= (TextView) this.findViewById(R.id.toppick_product_name);
        nameAddedView 			= (TextView) this.findViewById(R.id.toppick_product_name_added);
        salePriceView 			= (TextView) this.findViewById(R.id.toppick_product_sale_price);
        promotionTextView 		= (TextView) this.findViewById(R.id.toppick_promotion_text);
        secondKillLayout 		= this.findViewById(R.id.toppick_share_second_kill_layout);
        secondKillPriceView 	= (TextView) this.findViewById(R.id.toppick_share_second_kill_price);
        secondKillDescView 		= (TextView) this.findViewById(R.id.toppick_share_second_kill_desc);
        grouponLayout 			= this.findViewById(R.id.toppick_share_groupon_layout);
        grouponMinPersonView 	= (TextView) this.findViewById(R.id.groupon_min_person);
        grouponPriceView 		= (TextView) this.findViewById(R.id.toppick_share_groupon_price);
        qrImageView             = (ImageView) this.findViewById(R.id.qrImage);

    }

    public void setShareData(ToppickShareInfo shareInfo, Bitmap qrBitmap) {
        // Null share info leaves the view untouched and starts no picture load, so the listener is
        // not called.
        if(shareInfo == null) {
            return;
        }

        salePriceView.setText(shareInfo.priceText);
        nameView.setText(shareInfo.title);

        nameAddedView.setText(shareInfo.nameAdded);
        nameAddedView.setVisibility(TextUtils.isEmpty(shareInfo.nameAdded) ? GONE : VISIBLE);

        // The branch order sets priority: groupon price over second-kill price, and second-kill
        // price over share description. The first two hide the plain sale price, while the
        // description keeps it visible.
        if(!TextUtils.isEmpty(shareInfo.grouponPrice)) {
            salePriceView.setVisibility(GONE);
            grouponLayout.setVisibility(VISIBLE);
            grouponMinPersonView.setText(shareInfo.grouponMinPerson);

            // The pattern matches digits with an optional decimal part, such as 59.90 inside a
            // price string. That numeric part gets the 24sp size.
            SpannableString priceBuilder = new SpanBuilder(shareInfo.grouponPrice, "\\d+\\.?\\d*").setTextSize(DensityUtil.spToPx(24.0F)).build();
            grouponPriceView.setText(priceBuilder);
        } else if(!TextUtils.isEmpty(shareInfo.secondKillPrice)) {
            salePriceView.setVisibility(GONE);
            secondKillLayout.setVisibility(VISIBLE);

            // The same number pattern is used here, with the matched price digits set to 20sp.
            SpannableString secondKillPriceSpan = new SpanBuilder(shareInfo.secondKillPrice, "\\d+\\.?\\d*").setTextSize(DensityUtil.spToPx(20.0F)).build();
            secondKillPriceView.setText(secondKillPriceSpan);

            boolean isSecondKillDescHidden = TextUtils.isEmpty(shareInfo.secondKillDesc);
            secondKillDescView.setVisibility(isSecondKillDescHidden ? GONE : VISIBLE);
            secondKillDescView.setText(shareInfo.secondKillDesc);
        } else if(!TextUtils.isEmpty(shareInfo.shareDesc)) {
            boolean isPromotionHidden = TextUtils.isEmpty(shareInfo.shareDesc);
            promotionTextView.setVisibility(isPromotionHidden ? GONE : VISIBLE);
            promotionTextView.setText(shareInfo.shareDesc);
        }

        // With no QR bitmap, the QR image keeps whatever the layout gives it.
        if(qrBitmap != null) {
            qrImageView.setImageBitmap(qrBitmap);
        }

        // The load runs after all texts and layouts are set, so the snapshot taken in the callback
        // shows the finished card.
        ImageLoader.loadBitmap(shareInfo.firstPic, new ToppickShareImageCallback(this));
    }

    public void setOnBitmapCreateDoneListener(OnBitmapCreateDoneListener listener) {
        this.listener = listener;
    }
}
