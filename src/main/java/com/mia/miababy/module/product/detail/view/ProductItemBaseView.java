/*
 * A base for product-detail rows. It wraps subclass content between optional 1px top and bottom
 * lines inside a white vertical LinearLayout. A subclass supplies content either as a layout
 * resource from getContentViewResId or as a view from getContentView, and a non-zero resource
 * wins. setData applies spacing, line indents and line visibility from the ProductDetailItem, then
 * calls the onDataChanged hook.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.product.detail.data.ProductDetailItem;

public abstract class ProductItemBaseView extends FrameLayout {

    /**
     * Computed once for the class and used both as top/bottom padding and as the line indent.
     */
    protected static final int horizontalSpace = DensityUtil.getDimensionPixelSize(R.dimen.product_detail_h_space);

    private View topLine;
    private View bottomLine;

    protected ProductDetailItem itemData;

    public ProductItemBaseView(Context context) {
        this(context, null);
    }

    public ProductItemBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ProductItemBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LinearLayout container = new LinearLayout(this.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        this.addView(container);

        // 头部线条
        topLine = new View(context);
        topLine.setBackgroundColor(this.getResources().getColor(R.color.line_color));
        container.addView(topLine, LayoutParams.MATCH_PARENT, DensityUtil.getDimensionPixelSize(R.dimen.line_1px));
        topLine.setVisibility(GONE);


        // Called from the constructor, before any subclass field initializers run, so overrides
        // must not depend on subclass instance fields.
        int layoutResID = this.getContentViewResId();

        // Zero means no resource, so getContentView is asked instead; a null from it leaves the
        // row with only the two lines.
        if(layoutResID != 0){
            inflate(context, layoutResID, container);
        }else{
            View contentView = this.getContentView();
            if (contentView != null){
                container.addView(contentView);
            }
        }

        // 底部线条
        bottomLine = new View(context);
        bottomLine.setBackgroundColor(this.getResources().getColor(R.color.line_color));
        container.addView(bottomLine, LayoutParams.MATCH_PARENT, DensityUtil.getDimensionPixelSize(R.dimen.line_1px));
        bottomLine.setVisibility(GONE);
    }

    /**
     * Runs at the end of setData, after itemData and the lines are updated.
     */
    protected void onDataChanged() {
    }

    protected View getContentView() {
        return null;
    }

    protected int getContentViewResId() {
        return 0;
    }

    public void setData(ProductDetailItem data) {
        // A null item is ignored, and the previous data and layout stay.
        if (data == null) {
            return;
        }

        this.itemData = data;

        // 头尾间距
        this.setPadding(0, this.itemData.isTop? horizontalSpace : 0, 0, this.itemData.isLast? horizontalSpace : 0);

        // 头部侧边间距
        int headerHP = this.itemData.isHighlighted ? horizontalSpace : 0;
        // The bottom line is indented when the item is expanded. For example, isHighlighted true
        // with isExpanded false indents only the top line.
        int bottomHP = this.itemData.isExpanded ? horizontalSpace : 0;
        // These casts hold because both lines were added to the LinearLayout container, which
        // gives them LinearLayout.LayoutParams.
        LinearLayout.LayoutParams headerLayoutParams = (LinearLayout.LayoutParams) this.topLine.getLayoutParams();
        LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) this.bottomLine.getLayoutParams();
        headerLayoutParams.leftMargin = headerHP;
        bottomLayoutParams.leftMargin = bottomHP;

        // The top line follows isAlwaysVisible and the bottom line follows hasSeparator.
        boolean hasHeader = this.itemData.isAlwaysVisible;
        boolean hasFooter = this.itemData.hasSeparator;

        this.topLine.setVisibility(hasHeader ? VISIBLE : GONE);
        this.bottomLine.setVisibility(hasFooter ? VISIBLE : GONE);

        this.onDataChanged();
    }
}
