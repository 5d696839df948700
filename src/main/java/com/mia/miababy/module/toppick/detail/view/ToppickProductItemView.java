/*
 * A product card showing image, an optional custom mark, name, price, an optional short
 * description and optional commission text; tapping it opens the bound product's detail page.
 * setData with null hides the card but keeps its space. Non-null data either sets or clears each
 * optional part on every bind.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.SecurityUtils;

public class ToppickProductItemView extends FrameLayout implements View.OnClickListener
{
    private SimpleDraweeView productImage;
    private TextView nameText;
    private TextView descText;
    private TextView salePriceText;
    private MYProductInfo product;
    private TextView commissionText;
    /**
     * Package-visible; ToppickProductImageCallback is built with this view when a custom mark is
     * present.
     */
    ImageView customizedMark;

    public ToppickProductItemView(final Context context) {
        this(context, null);
    }

    public ToppickProductItemView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToppickProductItemView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        // The layout is inflated into this frame first, and every lookup below depends on it.
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.toppick_product_item_view, this);
        this.productImage = (SimpleDraweeView) this.findViewById(R.id.product_image);
        this.customizedMark = (ImageView) this.findViewById(R.id.customized_img_mark);
        this.nameText = (TextView) this.findViewById(R.id.product_name);
        this.descText = (TextView) this.findViewById(R.id.product_desc);
        this.salePriceText = (TextView) this.findViewById(R.id.product_sale_price);
        this.commissionText = (TextView) this.findViewById(R.id.commission_proportion);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        // Does nothing until a product has been bound.
        if (this.product != null) {
            ActivityNavigator.openProductDetailById(this.getContext(), this.product.getId());
        }
    }

    public void setData(final MYProductInfo product) {
        int visibility;
        // INVISIBLE, so an empty slot keeps its space in the layout instead of collapsing.
        if (product == null) {
            visibility = View.INVISIBLE;
        }
        else {
            visibility = View.VISIBLE;
        }
        this.setVisibility(visibility);
        // A null product leaves the previous product and texts in place, only hidden.
        if (product != null) {
            this.product = product;
            ImageLoader.display(product.getFirstPic(), this.productImage);
            final String customMark = product.customMark;
            if (!TextUtils.isEmpty(customMark)) {
                // The mark image is requested with a callback built with this view rather than
                // being set directly.
                ImageLoader.loadImage(customMark, new ToppickProductImageCallback(this));
            }
            else {
                // The mark is cleared when there is none, so a reused card does not keep an
                // earlier product's mark.
                this.customizedMark.setImageDrawable(null);
            }
            this.nameText.setText(this.product.name);
            this.salePriceText.setText("¥" + this.product.getSalePrice());
            int descVisibility;
            // A null or empty description hides the line, but its text is still set.
            if (this.product.short_description == null || this.product.short_description.isEmpty()) {
                descVisibility = View.GONE;
            }
            else {
                descVisibility = View.VISIBLE;
            }
            this.descText.setVisibility(descVisibility);
            this.descText.setText(this.product.short_description);
            final String decodeWithPrefix = SecurityUtils.decodeWithPrefix(this.product.extend_f);
            int commissionVisibility;
            // The line is shown only when the decoded text is non-empty; a null or empty result
            // hides it.
            if (!TextUtils.isEmpty(decodeWithPrefix)) {
                commissionVisibility = View.VISIBLE;
            }
            else {
                commissionVisibility = View.GONE;
            }
            this.commissionText.setVisibility(commissionVisibility);
            this.commissionText.setText(decodeWithPrefix);
        }
    }
}
