/*
 * Shows one product of a suit: image, name, activities, prices, sold-out tag, a size field and a
 * checkbox. bind stores the product and fills the views. ItemCheckChangeListener and
 * SizeSelectListener write the user's choices back into that same product. A tap on the size field
 * opens the size picker, and a tap anywhere else opens the product detail. Every handler reads
 * product, so bind must run before any click.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.KidClothesProductInfo;
import com.mia.miababy.module.product.list.ProductCartController;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

/**
 * 搭配商品选择项
 */
public final class SuitProductItemView extends LinearLayout implements View.OnClickListener {

    private TextView productName, activities, salePrice, marketPrice;
    private CheckBox checkBox;
    private SimpleDraweeView productImage;
    private View selloutTag;
    TextView sizeText;
    /**
     * Stays null until bind, and the listeners and getSizeString read it.
     */
    KidClothesProductInfo product;

    public SuitProductItemView(Context context) {
        super(context);
        this.setBackgroundColor(0xfff0f0f0);
        inflate(this.getContext(), R.layout.kid_clothes_suit_product_item, this);
        productImage = (SimpleDraweeView) findViewById(R.id.product_image);
        productName = (TextView) findViewById(R.id.product_name);
        activities = (TextView) findViewById(R.id.activities);
        salePrice = (TextView) findViewById(R.id.sale_price);
        marketPrice = (TextView) findViewById(R.id.market_price);
        sizeText = (TextView) findViewById(R.id.size);
        sizeText.setOnClickListener(this);
        checkBox = (CheckBox) findViewById(R.id.check_box);
        // Set before any bind. bind's setChecked fires this listener too, which writes the same
        // value back.
        checkBox.setOnCheckedChangeListener(new ItemCheckChangeListener(this));
        selloutTag = findViewById(R.id.sellout_tag);
        this.setOnClickListener(this);
    }

    /**
     * Builds the size text from option_name through a string resource, adding the size after a
     * space when it is not empty.
     */
    final String getSizeString() {
        StringBuilder builder = new StringBuilder(ResourceUtils.getString(R.string.kid_clothes_suit_size_selected, product.option_name));
        if (!TextUtils.isEmpty(product.getSize())) {
            builder.append(" " + product.getSize());
        }
        return builder.toString();
    }

    public final void bind(KidClothesProductInfo product) {
        this.product = product;
        ImageLoader.loadImage(product.image, productImage);
        productName.setText(product.item_full_name);
        activities.setText(product.activity_string);
        // The regex marks the digits and dots of the formatted price, which SpanBuilder sets at
        // 15sp.
        salePrice.setText(new SpanBuilder(ResourceUtils.getString(R.string.kid_clothes_suit_product_sale_price, NumberFormatUtils.formatString(product.sale_price)), "(\\d|\\.)+", (byte) 0).textSize(DensityUtil.sp2px(15F)).build());
        marketPrice.setText(new SpanBuilder("¥" + NumberFormatUtils.formatString(product.market_price), 0).strikeThrough().build());
        // The checkbox is disabled and the sold-out tag shown only for a sold-out product with no
        // size selection.
        if (!product.isShowSelection() && product.isSoldOut()) {
            checkBox.setEnabled(false);
            selloutTag.setVisibility(VISIBLE);
        } else {
            selloutTag.setVisibility(GONE);
        }
        if (product.isShowSelection()) {
            // With a selection but no option chosen yet, a default prompt shows; once one is
            // chosen, the built size string shows.
            sizeText.setText(TextUtils.isEmpty(product.option_name) ? ResourceUtils.getString(R.string.kid_clothes_suit_size_default) : getSizeString());
        } else {
            sizeText.setText(product.getSizeNote());
        }
        // The size field is tappable only for products with a size selection.
        sizeText.setEnabled(product.isShowSelection());
        checkBox.setChecked(product.isChecked);
    }

    @Override
    public final void onClick(View v) {
        if (v == sizeText) {
            // The picker reports back through SizeSelectListener, which updates this product and
            // the size text.
            new ProductCartController(this.getContext(), this.product.item_id).setCheckoutListener(new SizeSelectListener(this)).startBuyNow();
        } else {
            ActivityNavigator.openProductDetailById(this.getContext(), this.product.item_id);
        }
    }
}
