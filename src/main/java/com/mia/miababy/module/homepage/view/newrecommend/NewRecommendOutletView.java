/*
 * Binds an outlet card into the four-image template that NewRecommend4ImageBaseView provides.
 * bindImages reads cardInfo.outlets_card into the outlet field, loads up to four images, and sets
 * the title and entrance text. bindTexts and bindExtras return early when outlet is null, so they
 * depend on bindImages having run for the same cardInfo. Each run of bindExtras records an outlet
 * click event and opens either a URL or the outlet's product list.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.Random;

/**
 * 王牌出口卡片
 */
public final class NewRecommendOutletView extends NewRecommend4ImageBaseView{
    private MYOutlet outlet;

    public NewRecommendOutletView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected final void bindImages() {
        super.bindImages();
        outlet = cardInfo.outlets_card;
        if (outlet == null){
            return;
        }

        if (outlet.img_list != null && !outlet.img_list.isEmpty()) {
            int size = outlet.img_list.size();
            // Loads at most four images. With six URLs only the first four are used. With two
            // URLs, slots 2 and 3 are not loaded by this call.
            for (int i = 0; i < 4 && i < size; i++) {
                ImageLoader.loadImage(outlet.img_list.get(i), this.productImages[i]);
            }
        }

        this.titleView.setVisibility(TextUtils.isEmpty(outlet.title) ? View.GONE : View.VISIBLE);
        this.titleView.setText(outlet.title);
        this.entranceView.setText(R.string.homepage_new_recommend_promotion);
    }

    @Override
    protected final void bindTexts() {
        if (outlet == null){
            return;
        }
        // A random 0 or 1 is drawn on every call, but it is stored only when the card has no value
        // yet. A rebind of the same card therefore keeps its first theme.
        int isSetBgColor = new Random().nextInt(2);
        if (outlet.isSetBgColor == null) {
            outlet.isSetBgColor = isSetBgColor;
        }
        setTheme(outlet.isSetBgColor);
    }

    @Override
    protected final void bindExtras() {
        super.bindExtras();
        if (outlet == null){
            return;
        }
        EventTracker.onEventHomeOutletClick(this.clickEventId, outlet.id, outlet.app_url, cardInfo.rec_info, outlet.orank, null, cardInfo.type);
        // The outlet itself decides the target: open app_url directly, or open the product list by
        // id and title.
        if (outlet.isStartOutletByUrl()) {
            ActivityNavigator.openUrlOrScheme(getContext(), outlet.app_url);
        } else {
            ActivityNavigator.openOutletProducts(getContext(), outlet.id, outlet.title);
        }
    }

}
