/*
 * Forwards a tap on the enter card's root view to DiscussEnterItemView.openSubject, which opens
 * the detail for the bound subject id.
 */
package com.mia.miababy.module.sns.discuss;

import android.view.View;

final class OpenDiscussClickListener implements View.OnClickListener {
    private final DiscussEnterItemView itemView;

    OpenDiscussClickListener(DiscussEnterItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        itemView.openSubject();
    }
}
