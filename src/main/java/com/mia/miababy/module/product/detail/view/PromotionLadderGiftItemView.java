/*
 * Shows one tier of a ladder gift promotion: a title and a horizontal row of gift images. setData
 * rebuilds the row from gift_lists. Each image gets a GiftItemClickListener carrying its product,
 * and gifts out of stock show the finish label.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYLadderGiftInfo;
import com.mia.miababy.model.MYProductInfo;

public class PromotionLadderGiftItemView extends RelativeLayout {

    /**
     * Shared by all instances. It is used as this view's left padding and as the gap between gift
     * images.
     */
    private static int horizontalPadding = DensityUtil.dp2px(10);

    Context context;
    private TextView titleText;
    private LinearLayout giftContainer;

    public PromotionLadderGiftItemView(Context context) {
        this(context, null);
    }

    public PromotionLadderGiftItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromotionLadderGiftItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

       this.setPadding(horizontalPadding, 0, 0, 0);
        View.inflate(this.context, R.layout.product_detail_promotion_ladder_full_gift, this);
        this.titleText = (TextView) this.findViewById(R.id.ladder_gift_title);
        this.giftContainer = (LinearLayout) findViewById(R.id.ladder_gift_container);
    }

    public void setData(MYLadderGiftInfo giftInfo) {
        if (null == giftInfo) {
            return;
        }

        this.titleText.setText(giftInfo.title);

        // A null or empty list returns before removeAllViews, so gift views from an earlier call
        // stay in the container.
        if (null == giftInfo.gift_lists || giftInfo.gift_lists.isEmpty()) {
            return;
        }

        this.giftContainer.removeAllViews();
        for (int i = 0; i < giftInfo.gift_lists.size(); i++) {
            MYProductInfo productInfo = giftInfo.gift_lists.get(i);
            // Null entries are skipped, but isFirst uses the list index. With entry 0 null, the
            // first image shown still gets the left margin.
            if (null == productInfo) {
                continue;
            }

            boolean isFirst = i == 0;

            FrameLayout layout = (FrameLayout) View.inflate(this.getContext(), R.layout.promotion_ladder_full_gift_image, null);
            SimpleDraweeView imageView = (SimpleDraweeView) layout.findViewById(R.id.ladder_full_gift_image_view);
            ImageLoader.display(productInfo.getFirstPic(), imageView);
            imageView.setOnClickListener(new GiftItemClickListener(this, productInfo));

            TextView finishText = (TextView) layout.findViewById(R.id.ladder_full_gift_finish);
            // The finish label shows when stock_quantity is 0 or negative.
            finishText.setVisibility(productInfo.stock_quantity > 0 ? GONE : VISIBLE);

            LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Only images after the first get the left gap, e.g. three gifts give margins 0, 10dp
            // and 10dp.
            itemLayoutParams.setMargins(isFirst ? 0 : horizontalPadding, 0, 0, 0);

            this.giftContainer.addView(layout, itemLayoutParams);
        }
    }
}
