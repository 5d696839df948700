/*
 * Serves both galleries of CardDetailRelationView. galleryType 0 shows bought items and 1 shows
 * related subjects. The count is read from the owner's list on every call, so it always follows
 * the list the last bindSubject set. Each holder is built for the matching item view type and
 * binds through GalleryViewHolder.bindData.
 */
package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.module.sns.reputation.ReputionGalleryItemView;

final class GalleryAdapter
        extends RecyclerView.Adapter {
    final CardDetailRelationView owner;
    /**
     * Chosen once at construction, so the adapter never mixes the two item kinds.
     */
    private int galleryType;

    public GalleryAdapter(CardDetailRelationView cardDetailRelationView, int galleryType) {
        this.owner =cardDetailRelationView;
        this.galleryType = galleryType;
    }

    @Override
    public final int getItemCount() {
        // A missing list counts as zero items, so the gallery stays empty instead of failing.
        int count = 0;
        if (galleryType == 0) {
            if (owner.boughtItems != null) {
                count = owner.boughtItems.size();
            }
        } else {
            if (owner.relateSubjects != null) {
                count = owner.relateSubjects.size();
            }
        }
        return count;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryViewHolder viewHolder = (GalleryViewHolder) holder;
        viewHolder.bindData(position, galleryType);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // viewType is ignored; the item view class is picked from galleryType, which must match
        // the cast in GalleryViewHolder.bindData.
        if (galleryType == 0) {
            OutletCardModuleImageGalleryItemView imageView = new OutletCardModuleImageGalleryItemView(owner.context);
            viewHolder = new GalleryViewHolder(owner, imageView, 0);
        } else {
            ReputionGalleryItemView itemView = new ReputionGalleryItemView(owner.context);
            viewHolder = new GalleryViewHolder(owner, itemView, 1);
        }
        return viewHolder;
    }
}
