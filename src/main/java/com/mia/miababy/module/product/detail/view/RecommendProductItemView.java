/*
 * Renders one recommended product card with image, mark, promotion tip, name and sale price, plus
 * either a market price, a commission text or a price tag. setData fills the views and keeps the
 * product for onClick. onClick records a click event with the param from
 * setRecommendProductClickParam, if one is set, and then opens the product's detail page. Groupon
 * and second-kill products switch to a tag-based price display that overrides the price colour and
 * hides the other secondary texts.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.product.list.ProductMarkView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.SecurityUtils;
import com.mia.miababy.utils.analytics.EventTracker;

public final class RecommendProductItemView extends FrameLayout implements View.OnClickListener {

    private MYProductInfo productInfo;
    private ProductClickParam clickParam;

    private SimpleDraweeView imageView;
    private ProductMarkView markView;
    private TextView promotionTipView;
    private TextView nameView;
    private TextView salePriceView;
    private DeleteLineTextView marketPriceView;
    private TextView priceTagView;
    private TextView commissionView;

    public RecommendProductItemView(Context context) {
        super(context);
        inflate(context, R.layout.product_detail_recommend_item_view, this);

        this.imageView = (SimpleDraweeView) findViewById(R.id.product_image);
        this.markView = (ProductMarkView) findViewById(R.id.product_mark);
        this.promotionTipView = (TextView) findViewById(R.id.product_promotion_tip);
        this.nameView = (TextView) findViewById(R.id.product_name);
        this.salePriceView = (TextView) findViewById(R.id.product_sale_price);
        this.marketPriceView = (DeleteLineTextView) findViewById(R.id.product_market_price);
        this.priceTagView = (TextView) findViewById(R.id.product_price_tag);
        this.commissionView = (TextView) findViewById(R.id.commission_proportion);

        this.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // A tap before any product has been set does nothing. When no click param is set, the
        // tracking event is skipped but navigation still happens.
        if(this.productInfo != null) {
            if(this.clickParam != null) {
                EventTracker.onEventProductClick(this.clickParam);
            }
            ActivityNavigator.openProductDetailById(this.getContext(), this.productInfo.id);
        }
    }
    public final void setData(MYProductInfo productInfo) {
        // A null product is ignored, so the views keep whatever they showed before.
        if(productInfo != null) {
            this.productInfo = productInfo;

            ImageLoader.loadImage(productInfo.getFirstPic(), this.imageView);
            this.markView.setMark(productInfo.customMark, null);
            this.promotionTipView.setText(productInfo.promotion_range);
            this.promotionTipView.setVisibility(TextUtils.isEmpty(productInfo.promotion_range) ? View.GONE : View.VISIBLE);
            this.nameView.setText(productInfo.name);
            String price = "¥" + productInfo.getSalePrice();
            // The pattern matches the number, such as 59.9 in ¥59.9, and that part is given text
            // size 15; the currency sign falls outside the match.
            this.salePriceView.setText(new SpanBuilder(price, "\\d+\\.?\\d*").textSize(15).build());

            int color;
            // The sale price colour depends on whether the current session user is a plus member.
            // For groupon and second-kill products it is replaced again below.
            if(UserSessionApi.isPlusMember()) {
                color = -14540254;
            }else {
                color = -373861;
            }
            this.salePriceView.setTextColor(color);

            int tagVisibility = View.GONE;
            // Groupon and second-kill products hide the market price, promotion tip and
            // commission, even if they were made visible above, and show pre_desc in the price tag
            // instead.
            if(productInfo.isGrouponProduct() || productInfo.isSecondKillProduct()) {
                this.marketPriceView.setVisibility(View.GONE);
                this.promotionTipView.setVisibility(View.GONE);
                this.commissionView.setVisibility(View.GONE);

                tagVisibility = View.VISIBLE;
                this.priceTagView.setVisibility(tagVisibility);
                this.priceTagView.setText(this.productInfo.pre_desc);
                this.salePriceView.setTextColor(-46518);
            } else {
                this.priceTagView.setVisibility(View.GONE);

                String marketPrice = "¥" + NumberFormatUtils.format(productInfo.market_price);
                // commission text is carried encoded in extend_f
                String commission = SecurityUtils.decodeWithPrefix(productInfo.extend_f);
                // With no commission text the market price row is used, but it shows only when
                // market_price is above zero; a market_price of 0 hides it.
                if(TextUtils.isEmpty(commission)) {
                    boolean hasMarketPrice = this.productInfo.market_price > 0;
                    this.marketPriceView.setVisibility(hasMarketPrice ? View.VISIBLE : View.GONE);
                    this.marketPriceView.setText(marketPrice);
                    this.commissionView.setVisibility(View.GONE);
                } else {
                    // A commission text takes the market price's place, so the two never show
                    // together.
                    this.marketPriceView.setVisibility(View.GONE);
                    this.commissionView.setVisibility(TextUtils.isEmpty(commission) ? View.GONE : View.VISIBLE);
                    this.commissionView.setText(commission);
                }
            }
        }
    }

    /**
     * Set by the adapter on each bind; onClick reads it when the card is tapped.
     */
    public final void setRecommendProductClickParam(ProductClickParam clickParam) {
        this.clickParam = clickParam;
    }
}
