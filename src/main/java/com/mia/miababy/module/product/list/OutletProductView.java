/*
 * Shows one outlet product card: image, sold-out or opening-soon marks, name, price, tags, reviews
 * and a recommendation line, and opens the product or adds it to the cart on tap. The constructor
 * inflates the layout into this view and registers both the card and its buy button with the
 * single onClick. bind is called for each product, often on a reused view, so every binding step
 * resets the parts it controls. When an outlet is given, its start and end state decides which
 * stock marks appear; setData binds without one.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.TextInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.SecurityUtils;
import com.mia.miababy.utils.analytics.EventTracker;

public class OutletProductView extends FrameLayout implements View.OnClickListener {
    private MYProductInfo productInfo;
    /**
     * Set through setClickParam; when null, a tap opens the product without sending the click
     * event.
     */
    ProductClickParam clickParam;
    private MYOutlet outlet;

    private SimpleDraweeView productImage;
    private ImageView soldOutImage;
    private TextView openSoonText;
    private ProductMarkView markView;
    private TextView nameText;
    private FlowLayout promotionLayout;
    private TextView salePriceText;
    private TextView commissionText;
    private TextView commentText;
    private View buyButton;
    private TextView recommendDescText;
    private ColorCircleView colorView;

    public OutletProductView(Context context) {
        this(context, null);
    }

    public OutletProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        OutletProductView.inflate(context, R.layout.outlet_product, OutletProductView.this);
        productImage = (SimpleDraweeView) findViewById(R.id.product_image);
        soldOutImage = (ImageView) findViewById(R.id.product_sold_out);
        openSoonText = (TextView) findViewById(R.id.product_open_soon);
        markView = (ProductMarkView) findViewById(R.id.product_marks);
        nameText = (TextView) findViewById(R.id.product_name);
        promotionLayout = (FlowLayout) findViewById(R.id.business_mode_promotion_layout);
        // Tags are kept to a single line with 3dp between them.
        promotionLayout.setMaxLines(1);
        promotionLayout.setHorizontalSpacing(DensityUtil.dpToPx(3f));
        salePriceText = (TextView) findViewById(R.id.product_sale_price);
        commissionText = (TextView) findViewById(R.id.commission_proportion);
        commentText = (TextView) findViewById(R.id.comment);
        buyButton = findViewById(R.id.product_action_buy);
        colorView = (ColorCircleView) OutletProductView.this.findViewById(R.id.color_view);
        recommendDescText = (TextView) OutletProductView.this.findViewById(R.id.recommendDesc);


        setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    /**
     * Returns null for empty text; both callers check the text first, so null is never added to
     * the layout.
     */
    private View createTagView(String text) {
        if (TextUtils.isEmpty(text)) return null;
        TextView textView = new TextView(getContext());
        textView.setTextColor(0xfff74b6d);
        textView.setTextSize(10);
        textView.setBackgroundResource(R.drawable.list_product_business_text_view_bg);
        textView.setText(text);
        return textView;
    }

    /**
     * The line shows only when the product asks for it and the joined segments are non-empty; each
     * segment gets its own parsed color, with 0x000000 passed as the fallback. Every other path
     * hides the line so a reused view does not keep old text.
     */
    private void bindRecommendDesc() {
        if (productInfo.isShowRecommendDesc) {
            SpannableStringBuilder contentBuilder = new SpannableStringBuilder("");
            if (productInfo.recommend_desc != null && !productInfo.recommend_desc.isEmpty()) {
                for (TextInfo data : productInfo.recommend_desc) {
                    int color = AppUtils.parseColor(data.color, 0x000000);
                    SpannableString spannableString = new SpanBuilder(data.text, 0).textColor(color).build();
                    contentBuilder.append(spannableString);
                }
                if (!TextUtils.isEmpty(contentBuilder)) {
                    recommendDescText.setText(contentBuilder);
                    recommendDescText.setVisibility(View.VISIBLE);
                    return;
                }
            }
            recommendDescText.setVisibility(GONE);
        } else {
            recommendDescText.setVisibility(GONE);
        }
    }

    private void bindPromotionTags() {
        // Cleared first because the view is rebound; tags are added in the order self-run,
        // business mode, then each promotion range.
        promotionLayout.removeAllViews();
        if (!TextUtils.isEmpty(productInfo.is_self)) {
            promotionLayout.addView(this.createTagView(productInfo.is_self));
        }
        if (!TextUtils.isEmpty(productInfo.business_mode)) {
            promotionLayout.addView(this.createTagView(productInfo.business_mode));
        }
        if (productInfo.promotion_range_list != null) {
            for (int i = 0; i < productInfo.promotion_range_list.size(); i++) {
                TextView textView = new TextView(getContext());
                textView.setTextColor(0xffffffff);
                textView.setTextSize(10);
                textView.setBackgroundResource(R.drawable.bg_btn_common_list_shape);
                textView.setText(productInfo.promotion_range_list.get(i));

                promotionLayout.addView(textView);
            }
        }
    }

    public final void bind(MYProductInfo productInfo, MYOutlet outlet) {
        this.productInfo = productInfo;
        this.outlet = outlet;
        // INVISIBLE rather than GONE, so an empty card still holds its space.
        this.setVisibility(this.productInfo == null ? INVISIBLE : VISIBLE);

        if (this.productInfo != null) {
            // The image is requested as a square of half the screen width.
            int imageWidth = DensityUtil.getScreenWidth() / 2;
            ImageLoader.loadWithSize(this.productInfo.getFirstPic(), this.productImage, imageWidth, imageWidth);

            boolean isSoldout;
            // Sold-out mark: with no outlet or an ended one, a sold-out product shows it unless it
            // is opening soon; while an outlet runs, the product's own flag decides; before it
            // starts, the mark never shows.
            if (this.outlet == null || this.outlet.isEnded()) {
                isSoldout = this.productInfo.isSoldOut() && !this.productInfo.isOpenSoon();
            } else {
                isSoldout = this.outlet.isStarted() ? this.productInfo.isSoldOut() : false;
            }
            this.soldOutImage.setVisibility(isSoldout ? View.VISIBLE : View.GONE);
            boolean isOpenSoon = false;
            // Opening-soon text: with no outlet or an ended one, the product flag decides; in a
            // started outlet it is hidden; in an outlet not yet started, the product flag decides
            // again.
            if (this.outlet == null || this.outlet.isEnded()) {
                isOpenSoon = this.productInfo.isOpenSoon();
            } else {
                isOpenSoon = this.outlet.isStarted() ? false : this.productInfo.isOpenSoon();
            }
            this.openSoonText.setVisibility(isOpenSoon ? View.VISIBLE : View.GONE);

            this.markView.setMark(this.productInfo.customMark, this.productInfo.getFirstSign());
            colorView.setData(productInfo.cluster_info);
            String name = this.productInfo.name;
            this.nameText.setText("" + name);

            String price = this.productInfo.getSalePrice();
            String priceText = "".concat(price);
            SpannableString spannableString = new SpanBuilder(priceText, "").textSizeRes(R.dimen.product_sale_price).build();
            this.salePriceText.setText(spannableString);

            // Members see the decoded commission text in place of the buy button, and the text
            // stays INVISIBLE to keep its space when the decoded value is empty. Others see the
            // buy button only when show_cart is 1.
            if (UserSessionApi.isPlusMember()) {
                commissionText.setVisibility(TextUtils.isEmpty(SecurityUtils.decodeWithPrefix(productInfo.extend_f)) ? View.INVISIBLE : View.VISIBLE);
                buyButton.setVisibility(View.GONE);
                commissionText.setText(SecurityUtils.decodeWithPrefix(productInfo.extend_f));
                salePriceText.setTextColor(0xff333333);
            } else {
                commissionText.setVisibility(View.GONE);
                buyButton.setVisibility(productInfo.show_cart == 1 ? View.VISIBLE : View.GONE);
                salePriceText.setTextColor(0xfff74b6d);
            }

            commentText.setText(this.productInfo.favorable_comment_percent);
            commentText.setVisibility(!TextUtils.isEmpty(this.productInfo.favorable_comment_percent) ? View.VISIBLE : View.GONE);

            bindPromotionTags();
            bindRecommendDesc();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before any product is bound do nothing. The buy button adds the product to the
        // cart; any other registered view, which here is the card itself, sends the click event
        // when a parameter is set and opens the product page.
        if (productInfo != null) {
            switch (v.getId()) {
                case R.id.product_action_buy:
                    ProductCartController controller = new ProductCartController(getContext(), productInfo.id);
                    controller.setStatistics(productInfo.getProductStatistics())
                            .setCartListener(new OutletProductCartClickTracker(this))
                            .addToCart();
                    break;
                default:
                    if (clickParam != null) {
                        EventTracker.onEventProductClick(clickParam);
                    }
                    ActivityNavigator.openProductDetailById(getContext(), productInfo.id);
                    break;
            }
        }
    }

    public void setClickParam(ProductClickParam clickParam) {
        this.clickParam = clickParam;
    }

    /**
     * Binds with no outlet, so the stock marks follow the product flags alone.
     */
    public void setData(MYProductInfo productInfo) {
        bind(productInfo, null);
    }
}
