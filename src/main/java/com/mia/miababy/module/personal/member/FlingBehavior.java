/*
 * Adjusts how the app bar handles nested flings. onNestedPreScroll records whether the latest drag
 * moved down. onNestedFling flips the velocity sign when it disagrees with that drag. For negative
 * flings coming from a RecyclerView, it also sets the consumed flag from the first visible adapter
 * position, then defers to the default behavior.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class FlingBehavior extends AppBarLayout.Behavior {
    private boolean isScrollingDown;

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按最近一次滚动方向修正 fling 方向；
     * velocityY 为负时，RecyclerView 首个可见项位置大于 1 才视为已消费
     */
    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {

        // Suppose the last drag had dy of -12 (not down) and velocityY arrives as 800: the signs
        // disagree, so velocityY becomes -800.
        if ((velocityY > 0 && !isScrollingDown) || (velocityY < 0 && isScrollingDown)) {
            velocityY = velocityY * -1;
        }

        if(target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView)target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // consumed becomes true only once the first shown child sits beyond adapter position
            // 1; position 0 or 1 yields false.
            consumed = childAdapterPosition > 1;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll( coordinatorLayout, child, target, dx, dy, consumed);
        // Recorded after the default handling; a dy of 0 counts as not scrolling down.
        isScrollingDown = dy > 0;
    }
}
