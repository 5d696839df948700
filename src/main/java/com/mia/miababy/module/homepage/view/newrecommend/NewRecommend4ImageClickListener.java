package com.mia.miababy.module.homepage.view.newrecommend;

import android.view.View;

/**
 * A tap on the card runs the subclass's bindExtras, which tracks the click and opens the target.
 */
final class NewRecommend4ImageClickListener implements View.OnClickListener {
    final NewRecommend4ImageBaseView view;

    NewRecommend4ImageClickListener(NewRecommend4ImageBaseView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.bindExtras();
    }
}
