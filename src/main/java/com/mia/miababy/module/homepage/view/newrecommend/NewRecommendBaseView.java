/*
 * Common base for recommend cards: a vertical LinearLayout with a shared background that holds the
 * bound HomeRecommendCardInfo and a click event id. setData stores the card and then calls
 * bindContent, which subclasses override to read cardInfo.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.HomeRecommendCardInfo;

public class NewRecommendBaseView extends LinearLayout {

    protected HomeRecommendCardInfo cardInfo;
    /**
     * Default id that subclasses pass to EventTracker on click. setClickEventId replaces it.
     */
    protected int clickEventId = 2060;

    public NewRecommendBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.homepage_new_recommend_bg);
    }

    protected void bindContent() {}

    public void setClickEventId(int clickEventId) {
        this.clickEventId = clickEventId;
    }

    public void setData(HomeRecommendCardInfo cardInfo) {
        this.cardInfo = cardInfo;
        bindContent();
    }
}
