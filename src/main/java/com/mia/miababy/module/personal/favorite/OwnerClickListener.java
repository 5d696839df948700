package com.mia.miababy.module.personal.favorite;

import android.view.View;

/**
 * Forwards any click to the owning item view's handleClick.
 */
final class OwnerClickListener implements View.OnClickListener {
    final CollectProductItemView owner;

    OwnerClickListener(CollectProductItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.handleClick();
    }
}
