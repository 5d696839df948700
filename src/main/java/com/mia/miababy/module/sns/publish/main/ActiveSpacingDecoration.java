/*
 * Puts listView.padding as a left offset before every item except the first, so gaps appear only
 * between items.
 */
package com.mia.miababy.module.sns.publish.main;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ActiveSpacingDecoration extends RecyclerView.ItemDecoration {

    final PublishActiveListView listView;

    ActiveSpacingDecoration(PublishActiveListView listView) {
        this.listView = listView;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // Position 0 gets no offset, and so does NO_POSITION (-1), which getChildLayoutPosition
        // returns for a view not yet laid out.
        if (position > 0) {
            outRect.set(listView.padding, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
