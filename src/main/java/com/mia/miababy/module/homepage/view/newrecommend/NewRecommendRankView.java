/*
 * Binds a ranking-list card into the four-image template. bindImages stores cardInfo.rank_card in
 * rankCard, loads up to four cover images, and fills the title and a product-count line built from
 * sku_total. bindTexts keeps a per-card random theme. bindExtras records a click and opens the
 * list by rank_id and type. Both return early when bindImages found no card.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductTopListInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.Random;

/**
 * 榜单卡片
 */
public final class NewRecommendRankView extends NewRecommend4ImageBaseView {
    private MYProductTopListInfo rankCard;

    public NewRecommendRankView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected final void bindImages() {
        super.bindImages();
        rankCard = cardInfo.rank_card;
        if (rankCard == null) {
            return;
        }

        if (rankCard.conver_pic != null && !rankCard.conver_pic.isEmpty()) {
            int size = rankCard.conver_pic.size();
            for (int i = 0; i < 4 && i < size; i++) {
                ImageLoader.loadImage(rankCard.conver_pic.get(i), this.productImages[i]);
            }
        }

        this.titleView.setVisibility(TextUtils.isEmpty(rankCard.title) ? View.GONE : View.VISIBLE);
        this.titleView.setText(rankCard.title);
        // Visibility follows sku_total, but the formatted text is set in either case.
        this.descView.setVisibility(TextUtils.isEmpty(rankCard.sku_total) ? View.GONE : View.VISIBLE);
        String text = ResourceUtils.getString(R.string.top_list_item_product_count, rankCard.sku_total);
        this.descView.setText(text);
        this.entranceView.setText(R.string.homepage_new_recommend_top_list);
    }

    @Override
    protected final void bindTexts() {
        if (rankCard == null) {
            return;
        }
        // Random 0 or 1, kept only the first time so that a rebind keeps the same theme.
        int isSetBgColor = new Random().nextInt(2);
        if (rankCard.isSetBgColor == null) {
            rankCard.isSetBgColor = isSetBgColor;
        }
        setTheme(rankCard.isSetBgColor);
    }

    @Override
    protected final void bindExtras() {
        super.bindExtras();
        if (rankCard != null) {
            EventTracker.onEventHomeOutletClick(this.clickEventId, rankCard.rank_id, null, cardInfo.rec_info, null, null, cardInfo.type);
            ActivityNavigator.openTopList(getContext(), rankCard.rank_id, rankCard.type);
        }
    }

}
