/*
 * Click listener that shows or hides a PayInfoItemView's description. It keeps the arrow's
 * selected state and the view's expanded flag in step with the description's visibility.
 */
package com.mia.miababy.module.shopping.checkout;

import android.view.View;

final class ItemDescriptionToggleListener implements View.OnClickListener {

    private final PayInfoItemView itemView;
	private final String description;

    ItemDescriptionToggleListener(PayInfoItemView payInfoItemView, String description) {
        this.itemView = payInfoItemView;
        this.description = description;
    }

    @Override
    public final void onClick(View view) {
        if (this.itemView.expanded) {
            this.itemView.descriptionView.setVisibility(View.GONE);
            this.itemView.arrowView.setSelected(false);
            this.itemView.expanded = false;
        } else {
            this.itemView.descriptionView.setVisibility(View.VISIBLE);
            // On expand, the text is set again from the string captured when the listener was
            // built.
            this.itemView.descriptionView.setText(this.description);
            this.itemView.arrowView.setSelected(true);
            this.itemView.expanded = true;
        }
    }
}
