/*
 * Builds the page views of a recommendation slider: each data item is a shop item whose product is
 * inflated into a card with picture, name, extra name and price, and the card is wired to open the
 * product on tap.
 */
package com.mia.miababy.module.shop.cshop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYShopItemInfo;
import com.mia.miababy.uiwidget.MYSlideImageView;

final class RecommendPagerStrategy implements MYSlideImageView.Strategy {
    final ShopMainActivity activity;

    RecommendPagerStrategy(ShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final View instantiateItem(Context context, Object data, int position) {
        // The slider passes untyped data, which must be a MYShopItemInfo or the cast throws.
        MYProductInfo product = ((MYShopItemInfo) data).itemInfo;

        View view = activity.inflater.inflate(R.layout.shop_recommend_viewpager_item, null);

        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.goodsPic);
        imageView.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
        // Only the first picture is loaded, and with no pictures the placeholder set above stays.
        if (product.pic != null && product.pic.size() > 0) {
            ImageLoader.displayImageWithHolder(product.pic.get(0), imageView);
        }

        TextView goodsName = (TextView) view.findViewById(R.id.goodsName);
        goodsName.setText(product.name);

        TextView goodsRecommendation = (TextView) view.findViewById(R.id.goodsRecommendation);
        goodsRecommendation.setText(product.name_added);

        TextView goodsPrice = (TextView) view.findViewById(R.id.goodsPrice);
        goodsPrice.setText(activity.formatPrice(product.sale_price));

        // The product is kept as the view's tag as well as in the click listener.
        view.setTag(product);

        view.setOnClickListener(new RecommendItemClickListener(this, product));

        return view;
    }
}
