/*
 * Filter tab for the category screen that moves between NORMAL, CLICKED (expanded) and DELETE (a
 * mode chosen) in setStatus. Each state sets the colours, background, right-hand icon and height.
 * A filter value comes in through setFilterButtonValue. setClickedFilterMode records a chosen mode
 * and clones that value into clickedValue, which getFilterButtonValue and matchesFilterId then
 * use. onLayout measures the text plus icon and onDraw shifts the canvas so both sit centred
 * within the fixed width.
 */
package com.mia.miababy.module.category;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.dto.CategoryDto.FilterButtonValue;
import com.mia.miababy.dto.CategoryDto.FilterMode;
import com.mia.miababy.dto.CategoryDto.FilterType;
import com.mia.miababy.exp.R;

import java.util.ArrayList;

public final class CategoryButton extends TextView implements FilterButton {
    /**
     * The filter this button stands for; equals and hashCode depend on it alone.
     */
    public FilterButtonValue filterButtonValue;

    /**
     * Set only on entering DELETE and cleared on returning to NORMAL.
     */
    public FilterButtonValue clickedValue;

    public FilterMode clickedFilterMode;

    /**
     * Switch state only through setStatus, because that keeps the looks, height and clicked fields
     * in step.
     */
    ButtonStatus status = ButtonStatus.NORMAL;

    private int height;

    // 整体宽度
    private int width;

    /**
     * Width of the label plus the right icon and its padding, set in onLayout and used in onDraw
     * to centre them.
     */
    private float textWidth;

    // 分割线宽度
    private int lineWidth;

    private int marginLeft;

    private int drawablePadding;

    private int normalColor;

    private FilterType buttonType;

    // 文字较长时用于测量显示宽度的占位文字
    private String placeholderText = "五个字情况";

    /**
     * The width is fixed at construction and used for both the layout params and the centring
     * maths.
     */
    public CategoryButton(Context context, int width, FilterType filterButtonType) {
        super(context);
        this.width = width;
        this.buttonType = filterButtonType;

        this.lineWidth = getResources().getDimensionPixelSize(R.dimen.category_line_1px);
        this.marginLeft = getResources().getDimensionPixelSize(R.dimen.category_button_margin_left);
        this.drawablePadding = getResources().getDimensionPixelSize(R.dimen.px10);
        this.height = getResources().getDimensionPixelSize(R.dimen.category_button_height);
        this.normalColor = getResources().getColor(R.color.category_button_normal_color);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.width, this.height);
        params.setMargins(this.marginLeft, 0, 0, 0);
        this.setLayoutParams(params);
        this.setGravity(Gravity.CENTER);
        this.setEllipsize(TextUtils.TruncateAt.END);
        this.setMaxLines(1);
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        this.setCompoundDrawablePadding(this.drawablePadding);

        if (this.buttonType == FilterType.NORMAL) {
            this.setTextColor(normalColor);
            this.setBackgroundResource(R.drawable.bg_category_normal);
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.category_more_icon, 0);
        } else {
            this.setTextColor(0xfffa4b9b);
            this.setBackgroundResource(R.drawable.bg_category_switch_button_pressed);
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.category_more_icon_pink, 0);
        }

        this.getViewTreeObserver().addOnGlobalLayoutListener(new CategoryButtonLayoutListener(this));
    }

    /**
     * 获取文字垂直居中时的顶部偏移
     */
    private float getTextTop() {
        // Example: a height of 100 with font top-to-bottom of 20 gives 40.
        final Paint.FontMetrics fontMetrics = this.getPaint().getFontMetrics();
        final float textHeight = fontMetrics.bottom - fontMetrics.top;
        return (this.height - textHeight) / 2f;
    }

    /**
     * CLICKED only changes the looks and fills the parent's height. NORMAL clears the clicked mode
     * and value. DELETE needs filterButtonValue to be set and clickedFilterMode to be assigned
     * first, because both are copied into clickedValue.
     */
    public final void setStatus(ButtonStatus status) {
        this.status = status;
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.getLayoutParams();
        if (status == ButtonStatus.CLICKED) {

            this.setBackgroundResource(R.drawable.bg_category_button_pressed);
            this.setTextColor(0xfffa4b9b);

            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.category_less_icon, 0);
            this.setLayoutParams(layoutParams);
        } else {
            if (status == ButtonStatus.NORMAL) {
                if (this.buttonType == FilterType.NORMAL) {
                    this.setTextColor(normalColor);
                    this.setBackgroundResource(R.drawable.bg_category_normal);
                    this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.category_more_icon, 0);
                } else {
                    this.setTextColor(0xfffa4b9b);
                    this.setBackgroundResource(R.drawable.bg_category_switch_button_pressed);
                    this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.category_more_icon_pink, 0);
                }
                this.clickedFilterMode = null;
                this.clickedValue = null;
            } else {
                this.setTextColor(0xfffa4b9b);
                this.setBackgroundResource(R.drawable.bg_category_del);
                this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                // The clone carries the chosen mode, so getFilterButtonValue returns it, while
                // filterButtonValue itself keeps no mode.
                this.clickedValue = this.filterButtonValue.clone();
                this.clickedValue.clickedFilterMode = this.clickedFilterMode;
            }

            layoutParams.height = this.height;
            this.setGravity(Gravity.CENTER);

            this.setLayoutParams(layoutParams);

        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CategoryButton that = 		(CategoryButton) o;

        if (this.filterButtonValue != null) {
            return this.filterButtonValue.equals(that.filterButtonValue);
        } else if (that.filterButtonValue != null) return false;

        return true;
    }

    @Override
    public final int hashCode() {
    return 		this.filterButtonValue 			 != null ? this.filterButtonValue.hashCode() 				  : 0;
}

    /**
     * Requires filterButtonValue to be set.
     */
    public final ArrayList<FilterMode> getFilterModes() {
        return this.filterButtonValue.filterModes;
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final Drawable drawable = this.getCompoundDrawables()[2];
        if (drawable != null) {
            // 设置居中，只要计算文字的长度就行了，所以用下面逻辑
            this.textWidth = (this.getText().length() < 6 ? this.getPaint().measureText(this.getText().toString()) : this.getPaint().measureText(placeholderText)) + drawable.getIntrinsicWidth() + this.getCompoundDrawablePadding();

            int textTop = 	 			  				(status == ButtonStatus.CLICKED) ? (int) this.getTextTop() : 0;
            // Right padding of width minus textWidth narrows the text area to that 70 (200 - 70 =
            // 130 for a width of 200). In CLICKED the top padding drops the text to where it sits
            // at normal height, with twice that at the bottom.
            this.setPadding(0, textTop, (int) (this.width - this.textWidth), textTop * 2);
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        if (this.getCompoundDrawables()[2] != null) {
            // 将文字和图标整体水平居中
            canvas.translate((this.width - this.textWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void setFilterButtonValue(FilterButtonValue value) {
        this.filterButtonValue = value;
        if (status != ButtonStatus.NORMAL) {
            setStatus(ButtonStatus.NORMAL);
        }
        this.setText(value.filterTitleName);
    }

    @Override
    public final FilterButtonValue getFilterButtonValue() {
        return this.clickedValue != null ? this.clickedValue : this.filterButtonValue;
    }

    @Override
    public final void setClickedFilterMode(FilterMode filterMode) {
        this.clickedFilterMode = filterMode;
        if (status != ButtonStatus.DELETE) {
            this.setStatus(ButtonStatus.DELETE);
        }
        this.setText(filterMode.modeName);
    }

    @Override
    public final boolean isDeleteStatus() {
        return status == ButtonStatus.DELETE;
    }

    @Override
    public final boolean matchesFilterId(String filterId) {
        return this.clickedValue != null && TextUtils.equals(this.clickedValue.filterId, filterId);
    }

    @Override
    public final FilterType getButtonType() {
        return this.buttonType;
    }

    /**
     * NORMAL is idle, CLICKED is expanded to the parent's height, and DELETE shows a chosen mode
     * with the delete background and no icon.
     */
    public enum ButtonStatus {
        NORMAL,
        CLICKED,
        DELETE;
    }
}
