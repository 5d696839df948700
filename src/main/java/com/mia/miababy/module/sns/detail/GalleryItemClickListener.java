/*
 * Handles a tap on a gallery item. For type 0 it opens the product detail for that bought item's
 * item_id. Any other type first records a related-subject click event for the subject being shown,
 * then opens the related subject's card details.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.view.View;

import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

final class GalleryItemClickListener
        implements View.OnClickListener {

    final int itemType;
    final GalleryViewHolder holder;
    final CardDetailRelationView owner;

    GalleryItemClickListener(GalleryViewHolder galleryViewHolder, CardDetailRelationView cardDetailRelationView, int itemType) {
        this.holder =galleryViewHolder;
        this.owner =cardDetailRelationView;
        this.itemType = itemType;
    }

    @Override
    public final void onClick(View v) {
        if (this.itemType == 0) {
            // The position is read when the tap happens, so a recycled holder opens the item it
            // shows now, not the one it was built for.
            MYUserBoughtRecord item = holder.owner.boughtItems.get(this.holder.getPosition());
            ActivityNavigator.openProductDetailById(this.holder.owner.context, String.valueOf(item.item_id));
        } else {
            // The event gets the current subject's id plus two zeros and null; the related subject
            // itself is passed only to the navigator below.
            EventTracker.onEventCardDetailRelativeSubjectClick(this.holder.owner.subject.getId(), 0, 0, null);
            ActivityNavigator.openCardDetails(this.holder.owner.context, this.holder.owner.relateSubjects.get(this.holder.getPosition()), "1");
        }
    }
}
