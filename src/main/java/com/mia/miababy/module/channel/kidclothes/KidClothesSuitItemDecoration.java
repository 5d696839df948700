/*
 * Sets item offsets for the suit detail grid by asking the activity's adapter for each position's
 * view type. Full-width rows of types 0, 1, 2 and 4 get no offset. Recommended spu cells get side
 * offsets that depend on their column, plus a 15 dp bottom gap.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

final class KidClothesSuitItemDecoration extends RecyclerView.ItemDecoration {
    final KidClothesSuitDetailActivity activity;

    KidClothesSuitItemDecoration(KidClothesSuitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int viewType = this.activity.adapter.getItemViewType(position);
        // Only type 3, a recommended spu, passes this test.
        if (viewType != 0 && viewType != 1 && viewType != 4 && viewType != 2) {
            int right;
            int left;
            // Recommended items form a three-column grid counted from the first item after the title
            switch((position - this.activity.cartCount) % 3) {
                // Column 0 gets 10 dp on the left, column 1 gets 8 dp, and column 2 gets 8 dp left
                // and 10 dp right. For example, with cartCount 4 the spu at position 6 gives (6 -
                // 4) % 3 = 2 and lands in the right column.
                case 0:
                    left = DensityUtil.dpToPx(10.0F);
                    right = 0;
                    break;
                case 1:
                    left = DensityUtil.dpToPx(8.0F);
                    right = 0;
                    break;
                case 2:
                    left = DensityUtil.dpToPx(8.0F);
                    right = DensityUtil.dpToPx(10.0F);
                    break;
                default:
                    right = 0;
                    left = 0;
                    break;
            }

            rect.set(left, 0, right, DensityUtil.dpToPx(15.0F));
        } else {
            rect.set(0, 0, 0, 0);
        }
    }
}
