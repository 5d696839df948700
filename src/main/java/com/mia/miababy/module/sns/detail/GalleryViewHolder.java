/*
 * Holds one gallery item view for GalleryAdapter. The click listener is attached once in the
 * constructor and reads the position at tap time, so the same listener works after recycling.
 * bindData sets the item's spacing and hands the item view its record.
 */
package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.miababy.module.base.RequestViewHolder;
import com.mia.miababy.module.sns.reputation.ReputionGalleryItemView;

final class GalleryViewHolder
        extends RequestViewHolder {
    final CardDetailRelationView owner;

    public GalleryViewHolder(CardDetailRelationView cardDetailRelationView, View view, int itemType) {
        super(view);
        this.owner =cardDetailRelationView;
        view.setOnClickListener(new GalleryItemClickListener(this, owner, itemType));
    }

    public final void bindData(int position, int galleryType) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Views made in code have no layout params yet, so wrap-content params are created before
        // the margin is set.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
        }
        // Puts the gap only before items: position 0 gets 0, and positions 1, 2 and on get
        // innerSpacing, so the row starts flush with its edge.
        layoutParams.leftMargin = (position != 0) ? CardDetailRelationView.innerSpacing : 0;
        if (galleryType == 0) {
            ((OutletCardModuleImageGalleryItemView) itemView).setData(owner.getBoughtRecord(position));
        } else {
            ((ReputionGalleryItemView) itemView).setData(owner.getRelateSubject(position));
        }
    }
}
