/*
 * Puts an 8 dp gap on the left of every banner cell except the first, so the spacing sits only
 * between cells.
 */
package com.mia.miababy.module.plus.material;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

final class BannerItemDecoration extends RecyclerView.ItemDecoration {
    final PlusMaterialDiscoveryBanner banner;

    private int spacing = DensityUtil.dpToPx(8);

    BannerItemDecoration(PlusMaterialDiscoveryBanner banner) {
        super();
        this.banner = banner;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adapter position 0 gets no offset, and so does NO_POSITION (-1), which is returned for a
        // view that is being removed.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.set(this.spacing, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
