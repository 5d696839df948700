/*
 * Shows a brand card with an optional logo, the brand name and a horizontal product gallery, and
 * fills them when RecommendCardView.bind calls updateContent. Tapping a product logs a click event
 * and opens that product's detail page. Tapping the see-all tile or anywhere else on the card goes
 * through onSeeAllClick, which logs an event and opens the brand page.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductDetailBrandExtendInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public final class RecommendBrandView extends RecommendCardView implements View.OnClickListener, RecommendClickListener {

    private SimpleDraweeView imageView;
    private TextView nameView;
    private RecommendProductHorizontalView productGallery;
    private MYProductDetailBrandExtendInfo brandInfo;

    public RecommendBrandView(Context context) {
        super(context);

        inflate(context, R.layout.home_recommend_brand_view, this);

        this.imageView = (SimpleDraweeView) this.findViewById(R.id.homepage_brand_image);
        this.nameView = (TextView) this.findViewById(R.id.homepage_brand_name);
        this.productGallery = (RecommendProductHorizontalView) this.findViewById(R.id.homepage_brand_item_product_gallery);

        this.setOnClickListener(this);
    }

    @Override
    protected final void updateContent() {
        // A card without brand_card returns early, so the views keep whatever the previous bind
        // put in them.
        this.brandInfo = this.cardInfo.brand_card;

        if (this.brandInfo == null) {
            return;
        }

        // The image is hidden when pic is empty, but loadImage is still called with that value.
        this.imageView.setVisibility(TextUtils.isEmpty(this.brandInfo.pic)? GONE : VISIBLE);
        ImageLoader.loadImage(this.brandInfo.pic, this.imageView);

        this.nameView.setText(this.brandInfo.name);

        // This view registers itself as the gallery listener, so gallery taps come back to
        // onProductClick and onSeeAllClick below.
        this.productGallery.setProducts(this.brandInfo.brandExtendProductList, this);
        // This is set after setProducts, and the adapter reads it when it binds the see-all tile.
        this.productGallery.setSeeAllImageId(R.drawable.homepage_brand_item_product_gallery_see_all);
    }

    @Override
    public final void onProductClick(final int position) {
        // The gallery was given this same list, so the tapped position indexes the product that
        // was shown.
        final String productId = this.brandInfo.brandExtendProductList.get(position).id;
        // 品牌 -> 商品详情
        EventTracker.onEventHomeOutletClick(this.clickEventId, this.brandInfo.id, null,
                this.cardInfo.rec_info, null, productId, this.cardInfo.type);

        ActivityNavigator.openProductDetailById(this.getContext(), productId);
    }

    @Override
    public final void onSeeAllClick() {
        // This also guards taps on the card root, which can happen before any brand data has been
        // bound.
        if (this.brandInfo == null) {
            return;
        }
        // 品牌 -> 品牌页
        EventTracker.onEventHomeOutletClick(this.clickEventId, this.brandInfo.id, null,
                this.cardInfo.rec_info, null, null, this.cardInfo.type);

        //跳转品牌馆
        ActivityNavigator.openBrandDetailByName(getContext(), this.brandInfo.getId());
    }

    @Override
    public final void onClick(final View v) {
        // A tap anywhere on the card outside the gallery does the same as the see-all tile.
        onSeeAllClick();
    }
}
