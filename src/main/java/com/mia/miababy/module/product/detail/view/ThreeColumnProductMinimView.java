/*
 * A small product cell with an image, name, groupon sale price and a sold_words line. Tapping it
 * opens the product detail by id. setData with null makes the cell INVISIBLE rather than GONE, so
 * it keeps its space in the row.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

public class ThreeColumnProductMinimView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView productImage;
    private MiaTextView productName;
    private TextView grouponPriceText;
    private TextView salePriceText;

    private MYProductInfo productInfo;

    public ThreeColumnProductMinimView(Context context) {
        this(context, null);
    }

    public ThreeColumnProductMinimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeColumnProductMinimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.product_detail_three_column_minim_view, this);

        this.productImage = (SimpleDraweeView) this.findViewById(R.id.product_image);
        this.productName = (MiaTextView) this.findViewById(R.id.product_name);
        this.grouponPriceText = (TextView) this.findViewById(R.id.product_groupon_sale_price);
        this.salePriceText = (TextView) this.findViewById(R.id.product_sale_price);

        this.setOnClickListener(this);
    }

    /**
     * 获取单买价格
     */
    public SpannableString getSingleSalePrice() {
        // Dereferences productInfo, so it must only run after a non-null setData. single_price is
        // formatted by NumberFormatUtils before being placed into the string resource.
        String price = ResourceUtils.getString(R.string.product_detail_groupon_single_sale_price, NumberFormatUtils.formatString(productInfo.single_price));
        SpanBuilder span = new SpanBuilder(price, 4);
        return span.applyStyle().build();
    }

    @Override
    public void onClick(View v) {
        // Taps before data is set, or after a null setData, do nothing.
        if (productInfo != null) {
            ActivityNavigator.openProductDetailById(getContext(), productInfo.id);
        }
    }

    public void setData(MYProductInfo productInfo) {
        this.productInfo = productInfo;

        setVisibility(productInfo == null ? INVISIBLE : VISIBLE);
        // The fields keep their previous contents when the product is null; only visibility
        // changes.
        if (productInfo == null) {
            return;
        }

        ImageLoader.display(productInfo.getFirstPic(), this.productImage);
        this.productName.setText(productInfo.name);

        // The sale price is formatted into the groupon sale-price string resource.
        String salePrice = ResourceUtils.getString(R.string.product_detail_groupon_sale_price, productInfo.getSalePrice());
        this.grouponPriceText.setText(salePrice);

        this.salePriceText.setVisibility(TextUtils.isEmpty(getSingleSalePrice()) ? GONE : VISIBLE);
        // The final visibility and text come from sold_words: the line is hidden when it is empty,
        // and null is shown as "".
        this.salePriceText.setVisibility(TextUtils.isEmpty(productInfo.sold_words) ? GONE : VISIBLE);
        this.salePriceText.setText(TextUtils.isEmpty(productInfo.sold_words) ? "" :  productInfo.sold_words);
    }
}
