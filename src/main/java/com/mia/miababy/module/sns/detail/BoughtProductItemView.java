/*
 * Builds one tile of the bought-product row. It inflates the tile's layout, sizes the image, name
 * and price to a third of the usable screen width, and fills them from a record in bindRecord. The
 * bound record is stored as the view's tag, and onClick reads it to track the tap and open the
 * product page.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.analytics.EventTracker;

public final class BoughtProductItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView productImage;
    private TextView promotionTip;
    private TextView productName;
    private TextView salePrice;
    private TextView marketPrice;

    public BoughtProductItemView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.mygroup_mroe_product_item, this);
        productImage = (SimpleDraweeView) findViewById(R.id.productImage);
        promotionTip = (TextView) findViewById(R.id.product_promotion_tip);
        productName = (TextView) findViewById(R.id.productName);
        salePrice = (TextView) findViewById(R.id.salePrice);
        marketPrice = (TextView) findViewById(R.id.marketPrice);
        View priceContainer = findViewById(R.id.priceContainer);

        // Takes the screen width, subtracts 10dp, two 5dp gaps and 15dp, and splits the rest three
        // ways. On a 360px screen at density 1 this gives (360 - 10 - 10 - 15) / 3 = 108px, and
        // integer division drops the remainder.
        int width = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(10.0f) - DensityUtil.dp2px(5.0f) * 2 - DensityUtil.dp2px(15.0f)) / 3;
        // These casts require the image's parent in the layout to be a FrameLayout, and the name
        // and price container to sit inside a LinearLayout.
        FrameLayout.LayoutParams imageLayoutParams = (FrameLayout.LayoutParams) productImage.getLayoutParams();
        imageLayoutParams.width = width;
        // Height is set equal to width so the image is square.
        imageLayoutParams.height = width;
        productImage.setLayoutParams(imageLayoutParams);

        LayoutParams nameLayoutParams = (LayoutParams) productName.getLayoutParams();
        nameLayoutParams.width = width;

        LayoutParams priceLayoutParams = (LayoutParams) priceContainer.getLayoutParams();
        priceLayoutParams.width = width;

        setOnClickListener(this);
    }

    public void bindRecord(MYUserBoughtRecord record) {
        ImageLoader.loadImage(record.item_img, productImage);
        productName.setText(record.item_name);
        salePrice.setText("¥" + NumberFormatUtils.format(record.sale_price));
        // The tip is hidden explicitly when the range is empty, so a reused tile does not keep
        // showing a previous record's text.
        if(!TextUtils.isEmpty(record.promotion_range)) {
            promotionTip.setText(record.promotion_range);
            promotionTip.setVisibility(View.VISIBLE);
        }else{
            promotionTip.setVisibility(View.GONE);
        }
        // onClick reads this tag, so it must be set on every bind.
        setTag(record);
    }

    @Override
    public void onClick(View v) {
        MYUserBoughtRecord record = (MYUserBoughtRecord) this.getTag();
        // A tap before any bind, or on a record without an item id, does nothing.
        if (record != null && !TextUtils.isEmpty(record.item_id)) {
            EventTracker.onEventMYGroupSubjectDetailMoreProductClick(record.item_id, record.rec_info);
            ActivityNavigator.openProductDetailById(this.getContext(), record.item_id);
        }
    }
}
