/*
 * Spaces RecyclerView items by reserving an empty gap beside each one through getItemOffsets;
 * nothing is drawn, so the gap shows whatever lies behind the list. The private constructor loads
 * the theme's listDivider drawable, and the public one then widens the gap to 10.
 */
package com.mia.miababy.module.sns.column;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider;
    private Paint paint;
    private int dividerWidth = 2; //dividerWidth这个值为分割线的宽度
    private int orientation = 1; //orientation这个值为分割线的方向

    /**
     * 读取系统默认的 listDivider 分割线
     */
    private DividerItemDecoration(Context context){
        // obtainStyledAttributes returns a pooled TypedArray, so it is recycled right after the
        // drawable is read at index 0, the only entry in ATTRS.
        final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        divider = typedArray.getDrawable(0);
        typedArray.recycle();
    }

    /**
     * 宽度为 10 的透明分割线，参数 color 未使用
     */
    public DividerItemDecoration(Context context,byte color) {
        this(context);
        this.dividerWidth = 10;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x00000000);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Orientation stays 1 in both constructors, so each item gets dividerWidth pixels on its
        // right, for example 10 px between items of a horizontal list; the other branch would put
        // the gap below each item instead.
        if (this.orientation == 1) {
            outRect.set(0, 0, dividerWidth, 0);
        } else {
            outRect.set(0, 0, 0, dividerWidth);
        }
    }
}
