/*
 * Displays one item of a Plus ranking as a tappable card with image, an optional promotion badge,
 * name, price and an optional decoded line. setRankId records which ranking the card belongs to.
 * On a tap the card first reports the rank id and item id to EventTracker and then opens the
 * product detail page. setData and setRankId are independent, so the rank id reported is whatever
 * was last set, or null if it was never set.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusItemInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.SecurityUtils;
import com.mia.miababy.utils.analytics.EventTracker;

public class PlusRankItemInfoView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView image;
    private TextView markView;
    private TextView nameView;
    private TextView priceView;
    private TextView commissionView;

    /**
     * Stays null until setData receives a non-null item; taps are ignored until then.
     */
    private PlusItemInfo itemInfo;
    private String rankId;

    public PlusRankItemInfoView(Context context) {
        this(context, null);
    }

    public PlusRankItemInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusRankItemInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.plus_rank_item_info_view, this);
        this.image = (SimpleDraweeView) this.findViewById(R.id.plus_item_image);
        this.markView = (TextView) this.findViewById(R.id.plus_item_mark);
        this.nameView = (TextView) this.findViewById(R.id.plus_item_name);
        this.priceView = (TextView) this.findViewById(R.id.plus_item_price);
        this.commissionView = (TextView) this.findViewById(R.id.plus_item_Commission);

        this.setOnClickListener(this);
    }

    /**
     * ¥ plus the formatted price, with only the first character shrunk to 11sp, the same as the
     * other Plus item cards.
     */
    private SpannableString getItemPrice() {
        String price = "¥" + NumberFormatUtils.format(this.itemInfo.price);
        return new SpanBuilder(price, 0, 1).setTextSize(DensityUtil.sp2px(11.0F)).setStyle(0).build();
    }

    @Override
    public void onClick(View view) {
        if(this.itemInfo != null) {
            // Tracking is called before navigation, so the event is recorded before the product
            // page is opened.
            EventTracker.onEventHomePlusRankClick(this.rankId, this.itemInfo.id);
            ActivityNavigator.openProductDetailById(this.getContext(), this.itemInfo.id);
        }
    }

    public void setData(PlusItemInfo itemInfo) {
        if(itemInfo != null) {
            this.itemInfo = itemInfo;
            ImageLoader.displayImage(this.itemInfo.pic, this.image);
            // The badge shows promotion_range and is hidden when that text is null or empty.
            this.markView.setVisibility(TextUtils.isEmpty(this.itemInfo.promotion_range) ? View.GONE : View.VISIBLE);
            this.markView.setText(this.itemInfo.promotion_range);
            this.nameView.setText(this.itemInfo.name);
            this.priceView.setText(this.getItemPrice());
            // The decoded extend_f line is hidden when the result is null or empty and shown
            // otherwise.
            String commission = SecurityUtils.decodeWithPrefix(this.itemInfo.extend_f);
            this.commissionView.setVisibility(TextUtils.isEmpty(commission) ? View.GONE : View.VISIBLE);
            this.commissionView.setText(commission);
        }
    }

    /**
     * Only stores the id for the next tap; it does not redraw anything.
     */
    public void setRankId(String rankId) {
        this.rankId = rankId;
    }
}
