/*
 * Shows an outlet card: a banner image, an arrow and a horizontal product gallery.
 * RecommendCardView.bind triggers updateContent, which fills these from outlets_card. A tap on the
 * banner or on the gallery's see-all tile goes to onOutletClick, which logs the click and opens
 * either the outlet's app URL or its product list. A tap on a product logs the click with that
 * product's id and opens its detail page.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public final class RecommendOutletView extends RecommendCardView implements View.OnClickListener, RecommendClickListener {

    private MYOutlet outletInfo;

    private SimpleDraweeView imageView;
    private View arrowView;
    private RecommendProductHorizontalView productGallery;

    public RecommendOutletView(Context context) {
        super(context);

        this.setOrientation(VERTICAL);
        // Child views cannot take focus, so the card and its banner handle focus instead.
        this.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        inflate(context, R.layout.outlet_item_new, this);

        this.imageView = (SimpleDraweeView) this.findViewById(R.id.homepage_outlet_item_image);
        this.arrowView = this.findViewById(R.id.homepage_outlet_item_arrow);
        this.productGallery = (RecommendProductHorizontalView) this.findViewById(R.id.homepage_outlet_item_product_gallery);

        // Only the banner is clickable here, and the card root has no listener of its own.
        this.imageView.setOnClickListener(this);
    }

    private void onOutletClick() {
        // 活动推荐 -> 活动专场
        EventTracker.onEventHomeOutletClick(this.clickEventId, this.outletInfo.id, outletInfo.app_url,
                this.cardInfo.rec_info, outletInfo.orank, null, this.cardInfo.type);

        // isStartOutletByUrl decides whether app_url is opened directly or the outlet's product
        // list is opened by id and title.
        if (outletInfo.isStartOutletByUrl()) {
            ActivityNavigator.openUrlOrScheme(this.getContext(), outletInfo.app_url);
        } else {
            ActivityNavigator.openOutletProducts(this.getContext(), outletInfo.id, outletInfo.title);
        }
    }

    private int getProductCount() {
        // Returns 0 when either the outlet or its product list is missing, so callers need no null
        // checks.
        return this.outletInfo == null || null == this.outletInfo.products ? 0 : this.outletInfo.products.size();
    }

    @Override
    protected final void updateContent() {
        this.outletInfo = this.cardInfo.outlets_card;
        // A missing outlets_card leaves the previous banner, gallery and arrow unchanged.
        if (this.outletInfo != null) {
            this.imageView.setAspectRatio(this.outletInfo.image_index.getAspectRatio());
            ImageLoader.loadImage(this.outletInfo.image_index.getUrl(), this.imageView);

            this.productGallery.setProducts(this.outletInfo.products, this);

            // The arrow shows only when the outlet has at least one product; a null or empty list
            // gives 0 and hides it.
            final boolean canSeeAll = this.getProductCount() > 0;
            this.arrowView.setVisibility(canSeeAll? VISIBLE : GONE);
        }
    }

    @Override
    public final void onProductClick(final int position) {
        // The position comes from the gallery, which was given this same products list.
        final String productId = this.outletInfo.products.get(position).id;
        // 活动推荐 -> 商品详情
        EventTracker.onEventHomeOutletClick(this.clickEventId, this.outletInfo.id, outletInfo.app_url,
                this.cardInfo.rec_info, outletInfo.orank, productId, this.cardInfo.type);

        ActivityNavigator.openProductDetailById(this.getContext(), productId);
    }

    @Override
    public final void onSeeAllClick() {
        this.onOutletClick();
    }

    @Override
    public final void onClick(final View v) {
        // Only the banner's id is handled, and any other view id is ignored.
        switch (v.getId()) {
            case R.id.homepage_outlet_item_image:
                this.onOutletClick();
                break;
            default:
                break;
        }
    }
}
