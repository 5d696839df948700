/*
 * Shows a brand recommend card: a product picture, brand logo and name taken from
 * cardInfo.brand_card, each hidden when its source string is empty. A tap logs a click with
 * clickEventId and the card's rec_info and type, then opens the brand detail using the brand's
 * getId. Taps before a brand is bound do nothing.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductDetailBrandExtendInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public class NewRecommendBrandItemView extends NewRecommendBaseView implements View.OnClickListener {

    private SimpleDraweeView productImage;
    private SimpleDraweeView brandLogo;
    private TextView titleView;
    private MYProductDetailBrandExtendInfo brandInfo;

    public NewRecommendBrandItemView(@NonNull Context context) {
        this(context, null);
    }

    public NewRecommendBrandItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewRecommendBrandItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_new_recommend_brand_view, this);
        productImage = (SimpleDraweeView) findViewById(R.id.brand_product_image);
        brandLogo = (SimpleDraweeView) findViewById(R.id.brand_logo);
        titleView = (TextView) findViewById(R.id.title_view);
        setOnClickListener(this);
    }

    @Override
    protected final void bindContent() {
        super.bindContent();
        // Without brand_card nothing changes, so the views keep what an earlier bind showed.
        if (cardInfo != null && cardInfo.brand_card != null) {
            brandInfo = cardInfo.brand_card;

            // Visibility follows whether the string is empty, but loadImage is still called with
            // that value either way.
            productImage.setVisibility(TextUtils.isEmpty(brandInfo.item_pic) ? GONE : VISIBLE);
            ImageLoader.loadImage(brandInfo.item_pic, productImage);
            brandLogo.setVisibility(TextUtils.isEmpty(brandInfo.pic) ? GONE : VISIBLE);
            ImageLoader.loadImage(brandInfo.pic, brandLogo);

            // The name view is hidden when the name is empty and its text is set in both cases.
            titleView.setVisibility(TextUtils.isEmpty(brandInfo.name) ? GONE : VISIBLE);
            titleView.setText(brandInfo.name);
        }
    }

    @Override
    public void onClick(View v) {
        // brandInfo stays null until a card with brand_card is bound, which also ensures cardInfo
        // has been set before it is read below.
        if (brandInfo != null) {
            EventTracker.onEventHomeOutletClick(clickEventId, brandInfo.id, null, cardInfo.rec_info, null, null, cardInfo.type);
            ActivityNavigator.openBrandDetailByName(getContext(), brandInfo.getId());
        }
    }
}
