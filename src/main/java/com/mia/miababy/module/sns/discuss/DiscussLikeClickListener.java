/*
 * Click listener that forwards every click on its view to the DiscussLikeView's toggleLike, so the
 * toggle logic stays in the like view.
 */
package com.mia.miababy.module.sns.discuss;

import android.view.View;

final class DiscussLikeClickListener implements View.OnClickListener {
    private final DiscussLikeView target;

    DiscussLikeClickListener(DiscussLikeView view) {
        this.target = view;
    }

    @Override
    public final void onClick(View view) {
        this.target.toggleLike();
    }
}
