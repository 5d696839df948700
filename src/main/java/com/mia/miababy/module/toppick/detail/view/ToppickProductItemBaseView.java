/*
 * Base frame for each block in the toppick detail list. The constructor builds a white vertical
 * column holding a 1px top line, the subclass content and a 1px bottom line. setData stores the
 * item and applies padding, line indents and line visibility from its flags. It then calls
 * onDataChanged so the subclass can fill its content.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.toppick.detail.blocks.ToppickItem;

public abstract class ToppickProductItemBaseView extends FrameLayout
{
    /**
     * Pixel size taken from the product_detail_h_space dimension and reused for vertical padding
     * and for line indents.
     */
    protected static final int horizontalSpace;
    protected ToppickItem itemData;
    private View topLine;
    private View bottomLine;

    static {
        horizontalSpace = DensityUtil.getDimensionPixelSize(R.dimen.product_detail_h_space);
    }

    public ToppickProductItemBaseView(final Context context) {
        this(context, null);
    }

    public ToppickProductItemBaseView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * getContentViewResId and getContentView are called from here, before subclass fields are
     * initialised, so overrides must not depend on instance state; subclasses look up their child
     * views after this constructor returns.
     */
    public ToppickProductItemBaseView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LinearLayout linearLayout = new LinearLayout(this.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.WHITE);
        this.addView(linearLayout);
        this.topLine = new View(context);
        this.topLine.setBackgroundColor(this.getResources().getColor(R.color.line_color));
        // The line spans the width at a one-pixel-line height.
        linearLayout.addView(this.topLine, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.getDimensionPixelSize(R.dimen.line_1px));
        final int contentViewResId = this.getContentViewResId();
        // A non-zero resource id wins. getContentView is consulted only when the id is 0, and if
        // it returns null the column holds just the two lines.
        if (contentViewResId != 0) {
            inflate(context, contentViewResId, linearLayout);
        }
        else {
            final View contentView = this.getContentView();
            if (contentView != null) {
                linearLayout.addView(contentView);
            }
        }
        this.bottomLine = new View(context);
        this.bottomLine.setBackgroundColor(this.getResources().getColor(R.color.line_color));
        // -1 is MATCH_PARENT, the same width the top line uses.
        linearLayout.addView(this.bottomLine, -1, DensityUtil.getDimensionPixelSize(R.dimen.line_1px));
    }

    protected View getContentView() {
        return null;
    }

    protected int getContentViewResId() {
        return 0;
    }

    protected void onDataChanged() {
    }

    public void setData(final ToppickItem itemData) {
        // A null item is ignored, and onDataChanged is not called.
        if (itemData != null) {
            this.itemData = itemData;
            int n = 0;
            int topPadding;
            // Each flag maps to either horizontalSpace or 0; for example, paddingTop true with
            // paddingBottom false gives a top padding of horizontalSpace and no bottom padding.
            if (this.itemData.paddingTop) {
                topPadding = ToppickProductItemBaseView.horizontalSpace;
            }
            else {
                topPadding = 0;
            }
            int bottomPadding;
            if (this.itemData.paddingBottom) {
                bottomPadding = ToppickProductItemBaseView.horizontalSpace;
            }
            else {
                bottomPadding = 0;
            }
            this.setPadding(0, topPadding, 0, bottomPadding);
            int topLineMargin;
            if (this.itemData.topLineIndent) {
                topLineMargin = ToppickProductItemBaseView.horizontalSpace;
            }
            else {
                topLineMargin = 0;
            }
            int bottomLineMargin;
            if (this.itemData.bottomLineIndent) {
                bottomLineMargin = ToppickProductItemBaseView.horizontalSpace;
            }
            else {
                bottomLineMargin = 0;
            }
            // These are the LinearLayout params created when the lines were added, so changing the
            // left margin in place indents each line.
            final LinearLayout.LayoutParams topLineParams = (LinearLayout.LayoutParams)this.topLine.getLayoutParams();
            final LinearLayout.LayoutParams bottomLineParams = (LinearLayout.LayoutParams)this.bottomLine.getLayoutParams();
            topLineParams.leftMargin = topLineMargin;
            bottomLineParams.leftMargin = bottomLineMargin;
            final boolean topLineVisible = this.itemData.isNewLine;
            final boolean bottomLineVisible = this.itemData.isSeparated;
            this.topLine.setVisibility(topLineVisible ? View.VISIBLE : View.GONE);
            final View bottomLine = this.bottomLine;
            if (bottomLineVisible) {
                n = 0;
            }
            else {
                // 8 is View.GONE and 0 is View.VISIBLE.
                n = 8;
            }
            bottomLine.setVisibility(n);
            // Called last so the subclass sees the new itemData and the final line state.
            this.onDataChanged();
        }
    }
}
