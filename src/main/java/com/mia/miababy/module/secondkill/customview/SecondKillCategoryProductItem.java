/*
 * Shows one product thumbnail with its sale price and market price, each formatted and prefixed
 * with the ¥ sign.
 */
package com.mia.miababy.module.secondkill.customview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.utils.NumberFormatUtils;

public final class SecondKillCategoryProductItem extends RelativeLayout {

    private SimpleDraweeView productImage;
    private TextView priceView;
    private TextView originalPriceView;

    public SecondKillCategoryProductItem(Context context) {
        super(context);
        inflate(getContext(), R.layout.second_kill_category_brand_product_item, this);
        productImage = findViewById(R.id.simpleDraweeView);
        priceView = findViewById(R.id.price);
        originalPriceView = findViewById(R.id.orignal_price);
    }

    public final void setData(SecondListItemInfo itemInfo) {
        String price;
        String originalPrice;

        // A null or empty picture URL skips loading, so an item reused from an earlier bind keeps
        // showing the previous product's image.
        if (!TextUtils.isEmpty(itemInfo.productPic)) {
            ImageLoader.loadImage(itemInfo.productPic, productImage);
        }

        // Each price is turned into text with String.valueOf before formatting. The market price
        // goes to the original-price view and the active price goes to the main price view.
        originalPrice = "¥".concat(NumberFormatUtils.formatString(String.valueOf(itemInfo.productMarketPrice)));
        price = "¥".concat(NumberFormatUtils.formatString(String.valueOf(itemInfo.productActivePrice)));

        priceView.setText(price);
        originalPriceView.setText(originalPrice);
    }
}
