/*
 * Product-detail row for a shop. onDataChanged reads shopInfo from the ShopInfoItem bound as
 * itemData, loads the avatar and country flag images, and fills in the name, country, city and
 * promotion notice. Tapping the avatar or the name opens the shop's main page by shop_id, using
 * the shopInfo stored by the most recent onDataChanged.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYShopInfo;
import com.mia.miababy.module.product.detail.data.ShopInfoItem;
import com.mia.miababy.utils.ActivityNavigator;

public class ItemCShopView extends ProductItemBaseView implements View.OnClickListener {
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private SimpleDraweeView flagView;
    private TextView countryView;
    private TextView cityView;
    /**
     * Holds the shop from the last bind so that onClick can read shop_id.
     */
    private MYShopInfo shopInfo;
    private MiaTextView noticeView;

    public ItemCShopView(Context context) {
        this(context, null);
    }

    public ItemCShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the avatar and the name take taps, and the rest of the row does not react.
        avatarView = (SimpleDraweeView) findViewById(R.id.cshop_avatar);
        nameView = (TextView) findViewById(R.id.cshop_name);
        flagView = (SimpleDraweeView) findViewById(R.id.cshop_flag);
        countryView = (TextView) findViewById(R.id.cshop_country);
        cityView = (TextView) findViewById(R.id.cshop_city);
        noticeView = (MiaTextView) findViewById(R.id.cshop_notice_text);
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
    }

    @Override
    protected final void onDataChanged() {
        // The cast has no type check, so this view must be bound only to a ShopInfoItem. A null
        // shopInfo hides the row and leaves the earlier texts in place.
        shopInfo = ((ShopInfoItem)itemData).shopInfo;
        setVisibility(shopInfo == null ? View.GONE : View.VISIBLE);
        if (shopInfo != null) {
            ImageLoader.display(shopInfo.shop_avatar, avatarView);
            nameView.setText(shopInfo.shop_name);
            ImageLoader.display(shopInfo.country_flag, flagView);
            countryView.setText(shopInfo.country);
            cityView.setText(shopInfo.city);
            // A null or empty title becomes an empty string, which clears any notice left from
            // earlier data.
            noticeView.setText(TextUtils.isEmpty(shopInfo.promotion_title) ? "" : shopInfo.promotion_title);
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.product_detail_cshop;
    }

    @Override
    public void onClick(View view) {
        // Ignores taps that come before any shop data, or after a bind with null shop data.
        if (shopInfo == null) {
            return;
        }
        switch (view.getId()) {
            // Both ids fall through to the same navigation.
            case R.id.cshop_avatar:
            case R.id.cshop_name:
                ActivityNavigator.openShopMain(getContext(), shopInfo.shop_id);
                break;
            default:
                break;
        }
    }
}
