/*
 * LinearLayoutManager for the bought-items gallery; bindSubject sets its horizontal orientation
 * after building it.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class ImageGalleryLayoutManager extends LinearLayoutManager {
    final CardDetailRelationView owner;

    ImageGalleryLayoutManager(CardDetailRelationView cardDetailRelationView, Context context) {
        super(context);
        this.owner =cardDetailRelationView;
    }

    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }
}
