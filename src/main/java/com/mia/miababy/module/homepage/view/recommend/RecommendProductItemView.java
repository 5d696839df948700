/*
 * Shows one product tile in the gallery: an image, a discount tag, a name and a sale price whose
 * integer part is enlarged. setData chooses between two price layouts depending on whether the
 * current user is a plus member. Plus members see the sale price in dark text plus a commission
 * line decoded from extend_f. Other users see the sale price in pink plus the market price, which
 * shows only when it is above 0.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.SecurityUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 推荐商品列表项
 *
 */
public final class RecommendProductItemView extends LinearLayout {

    private SimpleDraweeView imageView;
    private TextView discountView;
    private TextView nameView;
    private TextView salePriceView;
    private TextView commissionView;
    private TextView marketPriceView;

    private MYProductInfo product;

    private static final int spacing = DensityUtil.dpToPx(10);

    public RecommendProductItemView(final Context context) {
        super(context);

        inflate(context, R.layout.outlet_item_product, this);

        // Equal top and bottom padding of 10dp on every tile; the gaps on the sides come from the
        // adapter's margins.
        this.setPadding(0, spacing, 0, spacing);

        this.setOrientation(LinearLayout.VERTICAL);

        this.imageView = (SimpleDraweeView) findViewById(R.id.product_image);
        this.discountView = (TextView) findViewById(R.id.product_discount_mark);
        this.nameView = (TextView) findViewById(R.id.product_name);
        this.salePriceView = (TextView) findViewById(R.id.product_sale_price);
        this.commissionView = (TextView) findViewById(R.id.commission_proportion);
        this.marketPriceView = (TextView) findViewById(R.id.product_market_price);
    }

    private SpannableString getPrice() {
        // The currency flag resource is put in front of the formatted sale price.
        final String sPrice = ResourceUtils.getString(R.string.rmb_flag) + NumberFormatUtils.format(this.product.sale_price);
        final SpannableString spannableString = new SpannableString(sPrice);
        // 价格的整数部分使用大号字体
        final Matcher matcher = Pattern.compile("\\d+").matcher(sPrice);
        // A string with no digits gets no span and is shown at the default size.
        if (matcher.find()) {
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.spToPx(15)),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public final void setData(final MYProductInfo product) {
        this.product = product;

        // A null product leaves the views as they were from the previous product.
        if (null != this.product) {
            ImageLoader.loadImage(this.product.getFirstPic(), this.imageView);

            // The discount tag is hidden when promotion_range is empty, and the text is set either
            // way.
            this.discountView.setVisibility(TextUtils.isEmpty(this.product.promotion_range)? GONE : VISIBLE);
            this.discountView.setText(this.product.promotion_range);

            this.nameView.setText(this.product.name);

            this.salePriceView.setText(getPrice());

            // The value is decoded for every product but used only in the plus member branch.
            String commissionProportion = SecurityUtils.decodeWithPrefix(this.product.extend_f);
            if (UserSessionApi.isPlusMember()) {
                // Opaque dark grey, used for plus members only.
                this.salePriceView.setTextColor(0xFF222222);

                // Plus members never see the market price; the commission line is hidden when the
                // decoded value is empty.
                this.marketPriceView.setVisibility(GONE);

                this.commissionView.setVisibility(TextUtils.isEmpty(commissionProportion)? GONE : VISIBLE);
                this.commissionView.setText(commissionProportion);
            } else {
                // Opaque pink, used for users who are not plus members.
                this.salePriceView.setTextColor(0xFFF72283);

                // The market price text is built here with a literal yen sign, not the currency
                // flag resource, and it is set even when the price is hidden.
                this.marketPriceView.setText("¥".concat(NumberFormatUtils.format(this.product.market_price)));
                this.marketPriceView.setVisibility(this.product.market_price > 0 ? VISIBLE : GONE);

                // Users who are not plus members never see the commission line.
                this.commissionView.setVisibility(GONE);
            }

        }
    }
}
