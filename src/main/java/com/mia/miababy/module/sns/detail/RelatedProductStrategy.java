/*
 * Builds each page of the related-product slider from one record and decides which price, action
 * buttons and promotion text to show. Outer records hide the sale price and can show the similar
 * button. Other records can show either a share-for-commission button or a cart button, depending
 * on the user's plus status. All buttons and the page itself share one
 * RelatedProductClickListener, which is attached only when the container's showActions is set.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.SecurityUtils;

final class RelatedProductStrategy implements MYSlideImageView.Strategy {
    final RelatedProductsView container;

    RelatedProductStrategy(RelatedProductsView relatedProductsView) {
        this.container = relatedProductsView;
    }

    @Override
    public final View instantiateItem(Context context, Object data, int position) {
        MYUserBoughtRecord record = (MYUserBoughtRecord) data;
        // Inflation uses the container's context; the context parameter is not used.
        View view = View.inflate(container.getContext(), R.layout.mygroup_relate_product_item, null);
        SimpleDraweeView productImage = (SimpleDraweeView) view.findViewById(R.id.productImage);
        ImageLoader.loadImage(record.item_img, productImage);
        TextView productName = (TextView) view.findViewById(R.id.productName);
        TextView price = (TextView) view.findViewById(R.id.price);
        ImageView cart = (ImageView) view.findViewById(R.id.shoppingCart);
        TextView similar = (TextView) view.findViewById(R.id.goToSimilar);
        TextView getMoney = (TextView) view.findViewById(R.id.shareGetMoney);
        TextView promotionRange = (TextView) view.findViewById(R.id.product_discount);
        TextView marketPrice = (TextView) view.findViewById(R.id.product_market_price);
        productName.setText(record.item_name);
        if (record.isOuter()) {
            price.setVisibility(View.GONE);
        } else {
            price.setVisibility(View.VISIBLE);
            price.setText(NumberFormatUtils.format(record.sale_price));
        }
        // When showActions is off, no listener is attached and every action button keeps its
        // layout-defined visibility.
        if (container.showActions) {
            // For outer records, the share and cart buttons are not touched here and stay as the
            // layout defines them.
            if (!record.isOuter()) {
                // The share button needs all three conditions: a plus member, a subject with a
                // small image, and a non-empty commission. The commission is decoded before it is
                // formatted into the string.
                if (UserSessionApi.isPlusMember() && container.hasSmallImage && !TextUtils.isEmpty(record.commission)) {
                    getMoney.setText(container.getContext().getString(
                            R.string.sns_share_getMoney,
                            SecurityUtils.decodeWithPrefix(record.commission)));
                    getMoney.setVisibility(View.VISIBLE);
                } else {
                    getMoney.setVisibility(View.GONE);
                }
                // This serves the opposite audience to the share button: only non-plus users see
                // the cart, and only when the record allows it.
                cart.setVisibility(!UserSessionApi.isPlusMember() && record.isShowCart() ? View.VISIBLE : View.GONE);
            }
            similar.setVisibility(record.isOuter() ? View.VISIBLE : View.GONE);
            View.OnClickListener listener = new RelatedProductClickListener(this, record);
            getMoney.setOnClickListener(listener);
            cart.setOnClickListener(listener);
            similar.setOnClickListener(listener);
            view.setOnClickListener(listener);
        }
        // A promotion and a market price never show together, and the promotion takes precedence
        // when present.
        if (!TextUtils.isEmpty(record.promotion_range)) {
            promotionRange.setText(record.promotion_range);
            promotionRange.setVisibility(View.VISIBLE);
            // The width cap is the measured width of a reference string at 10dp text size, plus
            // 8dp. A long promotion therefore ends in an ellipsis on one line instead of pushing
            // other views aside.
            float textSize = DensityUtil.dp2px(10.0f);
            String lenght = container.getResources().getString(R.string.list_item_max_lenght);
            Paint paint = new Paint();
            paint.setTextSize(textSize);
            int textWidth = (int) paint.measureText(lenght);
            promotionRange.setMaxWidth(textWidth + DensityUtil.dp2px(8.0f));
            promotionRange.setEllipsize(TextUtils.TruncateAt.END);
            promotionRange.setLines(1);
            marketPrice.setVisibility(View.GONE);
        } else {
            if (record.hasMarketPrice()) {
                marketPrice.setText("¥".concat(record.getMarketPrice()));
                marketPrice.setVisibility(View.VISIBLE);
            } else {
                marketPrice.setVisibility(View.GONE);
            }
            promotionRange.setVisibility(View.GONE);
        }
        return view;
    }
}
