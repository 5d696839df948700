/*
 * Shows a promotion card whose header is either a text title with an extra line or a banner image,
 * depending on whether pic_url is present, above a horizontal product gallery.
 * RecommendCardView.bind triggers updateContent, which fills these views from promotion_card. A
 * tap on the card or on the see-all tile logs a click and opens the promotion's activity product
 * list with exten and cate_list. A tap on a product logs a click with the product id and opens its
 * detail page.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.HomeRecommendPromotionInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * 促销推荐卡片
 *
 */
public final class RecommendPromotionView extends RecommendCardView implements View.OnClickListener, RecommendClickListener {

    private View titleLayout;
    private TextView titleView;
    private TextView extenView;
    private FrameLayout imageLayout;
    private SimpleDraweeView imageView;
    private RecommendProductHorizontalView productGallery;

    private HomeRecommendPromotionInfo promotionInfo;

    public RecommendPromotionView(Context context) {
        super(context);

        inflate(context, R.layout.home_recommend_promotion_view, this);

        this.titleLayout = this.findViewById(R.id.homepage_promotion_title_layout);
        this.titleView = (TextView) this.findViewById(R.id.homepage_promotion_item_title);
        this.extenView = (TextView) this.findViewById(R.id.homepage_promotion_item_exten);
        this.imageLayout = (FrameLayout) this.findViewById(R.id.image_layout);
        this.imageView = (SimpleDraweeView) this.findViewById(R.id.homepage_promotion_item_image);
        this.productGallery = (RecommendProductHorizontalView) this.findViewById(R.id.homepage_promotion_item_product_gallery);

        // The whole card uses the see-all action as its click handler.
        this.setOnClickListener(this);
    }

    @Override
    protected final void updateContent() {
        this.promotionInfo = this.cardInfo.promotion_card;
        // A missing promotion_card returns early, so the header and gallery keep the previous
        // bind's content.
        if (this.promotionInfo == null) {
            return;
        }

        // Exactly one of the title layout and the image layout is visible: the title when pic_url
        // is null, the image otherwise.
        this.titleLayout.setVisibility(this.promotionInfo.pic_url == null ? VISIBLE : GONE);
        this.imageLayout.setVisibility(this.promotionInfo.pic_url != null ? VISIBLE : GONE);
        if (this.promotionInfo.pic_url == null) {
            this.titleView.setText(this.promotionInfo.title);
            this.extenView.setText(this.promotionInfo.exten);
        } else {
            // The aspect ratio is set from pic_url together with its URL, so the banner keeps the
            // image's proportions.
            this.imageView.setAspectRatio(this.promotionInfo.pic_url.getAspectRatio());
            ImageLoader.loadImage(this.promotionInfo.pic_url.getUrl(), this.imageView);
        }

        // This card passes no see-all image id, so the adapter keeps the layout's own see-all
        // image unless one was set earlier.
        this.productGallery.setProducts(this.promotionInfo.productInfos, this);
    }

    @Override
    public final void onProductClick(final int position) {
        // The position comes from the gallery, which was given this same productInfos list.
        final String productId = this.promotionInfo.productInfos.get(position).id;
        // 促销推荐 -> 商品详情
        EventTracker.onEventHomeOutletClick(this.clickEventId, this.promotionInfo.getId(),
                null, this.cardInfo.rec_info, null, productId, this.cardInfo.type);

        ActivityNavigator.openProductDetailById(this.getContext(), productId);
    }

    @Override
    public final void onSeeAllClick() {
        // The guard covers card taps that come before any promotion data has been bound.
        if (null != this.promotionInfo) {
            // 促销推荐 -> 活动商品列表
            EventTracker.onEventHomeOutletClick(this.clickEventId, this.promotionInfo.getId(),
                    null, this.cardInfo.rec_info, null, null, this.cardInfo.type);

            // exten, the same text shown as the title's extra line, is passed on together with
            // cate_list to the activity product list.
            ActivityNavigator.openActivityProductList(this.getContext(), this.promotionInfo.getId(),
                    this.promotionInfo.exten, this.promotionInfo.cate_list);
        }
    }

    @Override
    public final void onClick(final View v) {
        // A tap anywhere on the card outside the gallery does the same as the see-all tile.
        this.onSeeAllClick();
    }
}
