/*
 * Tells MYSlideImageView how to build each slide: a new ExpertItemView bound to the MYUser at that
 * position.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.view.View;

import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.MYSlideImageView;

final class ExpertItemStrategy implements MYSlideImageView.Strategy {
    final SNSHomeAgeExpertItem item;

    ExpertItemStrategy(SNSHomeAgeExpertItem item) {
        this.item = item;
    }

    @Override
    public final View instantiateItem(Context context, Object listItem, int idx) {
        ExpertItemView view = new ExpertItemView(context);
        view.bind((MYUser) listItem);
        return view;
    }
}
