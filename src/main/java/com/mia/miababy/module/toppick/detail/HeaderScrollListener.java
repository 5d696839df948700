/*
 * Fades the title bar in as the list scrolls. It maps the scroll distance to an alpha of 0 to 255
 * over the amount by which the first child's height exceeds the title bar. Once past a fifth of
 * that fade, it hides the top image's commission proportion.
 */
package com.mia.miababy.module.toppick.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.miababy.module.toppick.detail.view.ToppickProductTopImageView;

final class HeaderScrollListener extends RecyclerView.OnScrollListener {
    private final ToppickProductDetailActivity activity;

    HeaderScrollListener(ToppickProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        View header = this.activity.listView.getRefreshableView().getChildAt(0);
        // Pixels to scroll before the bar is fully opaque; a gap of 0 makes it opaque at once.
        int gap = header.getHeight() - this.activity.mHeader.getHeight();
        // scrolled distance, estimated from the height of the first visible child
        LinearLayoutManager manager = (LinearLayoutManager)activity.listView.getRefreshableView().getLayoutManager();
        View first = this.activity.listView.getRefreshableView().getChildAt(0);
        int offset = (manager.findFirstVisibleItemPosition() + 1) * first.getHeight() - manager.getDecoratedBottom(first);

        int alpha;
        if (gap == 0 || offset >= gap) {
            alpha = 255;
        }else{
            // Multiplies before dividing so integer division keeps precision; e.g. gap 500 and
            // offset 250 give 255*250/500 = 127.
            alpha = 255 * offset/gap;
        }

        if (alpha >= 255*0.2 && header instanceof ToppickProductTopImageView) {
            ((ToppickProductTopImageView)header).hideCommissionProportion();
        }
        this.activity.updateTitleAlpha(alpha);
    }
}
