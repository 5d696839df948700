/*
 * Base class for home recommendation cards, which are vertical LinearLayouts. bind stores the card
 * data, sets the vertical padding and then calls the updateContent hook that subclasses override
 * to fill their views. Subclasses read cardInfo and clickEventId when they log click events.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.content.Context;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.HomeRecommendCardInfo;

public class RecommendCardView extends LinearLayout {

    private static final int itemSpacing = DensityUtil.getDimensionPixelSize(R.dimen.outlet_item_spacing);

    /**
     * This is passed as the event id to every click event the subclasses log. It can be replaced
     * through setClickEventId.
     */
    protected int clickEventId = 2060;

    protected HomeRecommendCardInfo cardInfo;
    private boolean lastItem;

    public RecommendCardView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
    }


    protected void updateContent() {
    }

    public final void bind(final HomeRecommendCardInfo cardInfo, final boolean lastItem) {
        this.cardInfo = cardInfo;
        this.lastItem = lastItem;

        // The last card gets no bottom padding, and a card gets top padding only when isShowTopGap
        // is set; for example, a last card with a top gap is padded itemSpacing on top and 0
        // below.
        int itemPaddingBottom = this.lastItem ? 0 : itemSpacing;
        int itemPaddingTop = this.cardInfo.isShowTopGap ? itemSpacing : 0;
        this.setPadding(this.getPaddingLeft(), itemPaddingTop, this.getPaddingRight(), itemPaddingBottom);

        // updateContent runs after cardInfo is assigned, because every subclass reads its own card
        // from cardInfo.
        this.updateContent();
    }

    public void setClickEventId(final int clickEventId) {
        this.clickEventId = clickEventId;
    }
}
