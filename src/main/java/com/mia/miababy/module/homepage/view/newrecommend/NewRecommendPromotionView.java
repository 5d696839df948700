/*
 * Binds a promotion card into the four-image template. bindImages stores cardInfo.promotion_card
 * in promotionCard, loads up to four images, and shows the title and the exten text only when they
 * are non-empty. bindTexts fixes a random theme on the card the first time it is bound. bindExtras
 * records a click event and opens the promotion's product list. Both later methods return early
 * when bindImages found no card, so they rely on it running first.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.HomeRecommendPromotionInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.Random;

/**
 * 特卖列表
 */
public final class NewRecommendPromotionView extends NewRecommend4ImageBaseView {

    private HomeRecommendPromotionInfo promotionCard;

    public NewRecommendPromotionView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected final void bindImages() {
        super.bindImages();
        promotionCard = cardInfo.promotion_card;
        if (promotionCard == null){
            return;
        }

        if (promotionCard.imageList != null && !promotionCard.imageList.isEmpty()) {
            int size = promotionCard.imageList.size();
            // Bounded by both four and the list size, so a short list leaves the remaining slots
            // unloaded by this call.
            for (int i = 0; i < 4 && i < size; i++) {
                ImageLoader.loadImage(promotionCard.imageList.get(i), this.productImages[i]);
            }
        }

        this.titleView.setVisibility(TextUtils.isEmpty(promotionCard.title) ? View.GONE : View.VISIBLE);
        this.titleView.setText(promotionCard.title);
        this.descView.setVisibility(TextUtils.isEmpty(promotionCard.exten) ? View.GONE : View.VISIBLE);
        this.descView.setText(promotionCard.exten);
        this.entranceView.setText(R.string.homepage_new_recommend_promotion);
    }

    @Override
    protected final void bindTexts() {
        if (promotionCard == null) {
            return;
        }
        // Drawn on every call but stored only when unset, so the card keeps its first theme across
        // rebinds.
        int isSetBgColor = new Random().nextInt(2);
        if (promotionCard.isSetBgColor == null) {
            promotionCard.isSetBgColor = isSetBgColor;
        }
        setTheme(promotionCard.isSetBgColor);
    }

    @Override
    protected final void bindExtras() {
        super.bindExtras();
        if (promotionCard == null) {
            return;
        }

        EventTracker.onEventHomeOutletClick(this.clickEventId, promotionCard.getId(), null, cardInfo.rec_info, null, null, cardInfo.type);
        // The same exten shown in descView is passed on with the id and the category list.
        ActivityNavigator.openActivityProductList(getContext(), promotionCard.getId(), promotionCard.exten, promotionCard.cate_list);
    }


}
