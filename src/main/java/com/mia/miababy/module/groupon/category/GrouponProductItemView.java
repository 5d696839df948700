/*
 * Card for one group-buy product. setData fills the image, an optional corner mark, the name, the
 * single-buy price, the group price and the sold text. A click anywhere on the card logs the bound
 * tracking parameters, if any, and opens the product detail by sku. A null product makes the card
 * invisible but still lets it take up its layout space.
 */
package com.mia.miababy.module.groupon.category;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponProductClickParam;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public class GrouponProductItemView extends FrameLayout implements View.OnClickListener {
    private SimpleDraweeView productImage;

    private TextView productNameView;
    private TextView singlePriceView;
    private TextView grouponPriceView;
    private TextView soldNumView;
    private GrouponProductInfo productInfo;
    private SimpleDraweeView customizedMarkView;

    private GrouponProductClickParam clickParam;

    public GrouponProductItemView(Context context) {
        this(context, null);
    }

    public GrouponProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrouponProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.groupon_product_view, this);

        this.productImage = (SimpleDraweeView) findViewById(R.id.product_image);
        this.customizedMarkView = (SimpleDraweeView) findViewById(R.id.customized_mark);
        this.productNameView = (TextView) findViewById(R.id.product_name);
        this.singlePriceView = (TextView) findViewById(R.id.single_sale_price);
        this.grouponPriceView = (TextView) findViewById(R.id.groupon_sale_price);
        this.soldNumView = (TextView) findViewById(R.id.sold_num);

        this.setOnClickListener(this);
    }

    /**
     * Formats the single-buy price into its string resource and passes the text to SpanBuilder
     * with 4. productInfo must already be set, or this throws.
     */
    public SpannableString getSingleSalePrice() {
        String price = getContext().getString(R.string.groupon_product_single_sale_price, this.productInfo.getSingleSalePrice());
        return new SpanBuilder(price, 4).applySpan().build();
    }

    @Override
    public void onClick(View view) {
        // Clicks before any data is bound do nothing. Tracking is sent only when a click param has
        // been set.
        if (this.productInfo != null) {
            if (this.clickParam != null) {
                EventTracker.onEventGrouponProductClick(clickParam);
            }
            ActivityNavigator.openProductDetailById(getContext(), this.productInfo.sku);
        }
    }

    public void setData(GrouponProductInfo productInfo) {
        this.productInfo = productInfo;
        // INVISIBLE rather than GONE keeps the card's size in the layout when no product is given.
        this.setVisibility(productInfo == null ? INVISIBLE : VISIBLE);
        if (this.productInfo == null) {
            return;
        }

        ImageLoader.displayImage(this.productInfo.picture, this.productImage);

        if (this.productInfo.mark_url != null) {
            // The mark is shown only for a non-empty URL. Its size is half of the given width and
            // height in dp, so a width of 120 becomes 60dp, converted to pixels.
            this.customizedMarkView.setVisibility(TextUtils.isEmpty(this.productInfo.mark_url.getUrl())? GONE : VISIBLE);

            DensityUtil.setViewSize(this.customizedMarkView, DensityUtil.dpToPx((float) (this.productInfo.mark_url.getWidth() / 2)),
                    DensityUtil.dpToPx((float) (this.productInfo.mark_url.getHeight() / 2)));
            ImageLoader.displayImage(this.productInfo.mark_url.getUrl(), this.customizedMarkView);
        } else {
            this.customizedMarkView.setVisibility(GONE);
        }

        this.productNameView.setText(this.productInfo.name);

        // An empty sale_price hides the single price but keeps its space, so the other texts do
        // not shift.
        if (TextUtils.isEmpty(this.productInfo.sale_price)) {
            this.singlePriceView.setVisibility(INVISIBLE);
        } else {
            this.singlePriceView.setText(this.getSingleSalePrice());
            this.singlePriceView.setVisibility(VISIBLE);
        }

        // The group price is always shown, prefixed with the yuan sign.
        String grouponPriceContent = "¥" + this.productInfo.getGrouponSalePrice();
        this.grouponPriceView.setText(grouponPriceContent);

        // Empty sold text removes the view from the layout entirely.
        this.soldNumView.setVisibility(TextUtils.isEmpty(this.productInfo.sold_words) ? View.GONE : View.VISIBLE);
        this.soldNumView.setText(this.productInfo.sold_words);
    }

    /**
     * The adapter sets this on every bind, so a recycled card carries the params of the product it
     * now shows.
     */
    public void setGrouponProductClickParam(GrouponProductClickParam param) {
        this.clickParam = param;
    }
}
