/*
 * On/off filter button that shows either an icon or a title and toggles between a normal status
 * and a highlighted delete status. setFilterButtonValue binds the data and resets the button to
 * normal. updateStatus switches the icon, colour and background, and in delete status with a
 * visible title it fixes the width so the button does not shrink. onDraw records the width drawn
 * while not in delete status, and updateStatus uses it as the lower bound. equals and hashCode
 * compare only the bound value, so two buttons with equal values count as the same button.
 */
package com.mia.miababy.module.category;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.dto.CategoryDto.FilterButtonValue;
import com.mia.miababy.dto.CategoryDto.FilterMode;
import com.mia.miababy.dto.CategoryDto.FilterType;
import com.mia.miababy.exp.R;

public final class FilterSwitchButton extends LinearLayout implements FilterButton {
    /**
     * Width from the last draw outside delete status; it is 0 until the button is first drawn.
     */
    private int lastWidth;
    public FilterButtonValue filterButtonValue;
    private SimpleDraweeView iconView;
    private View selectedIcon;
    private TextView titleView;
    private final int minWidth;
    private int buttonHeight;
    private int marginLeft;

    @Override
    public FilterType getButtonType() {
        return FilterType.SWITCH;
    }

    @Override
    public void setFilterButtonValue(FilterButtonValue filterButtonValue) {
        this.filterButtonValue = filterButtonValue;
        //标题
        String title = filterButtonValue.filterTitleName;
        //图标
        String iconUrl = filterButtonValue.filterIcon;
        // An icon url takes priority over the title, and only one of the two is shown.
        if(!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.display(iconUrl, this.iconView);
            titleView.setVisibility(GONE);
            iconView.setVisibility(VISIBLE);
        } else {
            this.titleView.setText(title);
            titleView.setVisibility(VISIBLE);
            this.iconView.setVisibility(GONE);
        }
        // The width argument is ignored in normal status, so this call only resets the look.
        this.updateStatus(CategoryButton.ButtonStatus.NORMAL, 0);
    }

    @Override
    public void setClickedFilterMode(final FilterMode model) {

    }

    private CategoryButton.ButtonStatus status;

    public void updateStatus(CategoryButton.ButtonStatus status, int width) {
        this.status = status;
        if (status == CategoryButton.ButtonStatus.DELETE) {
            // The width is pinned only when the title is showing, so icon buttons keep their
            // layout width.
            if (this.titleView.isShown()) {
                // Takes the larger of the passed width and lastWidth. For example, width 120 with
                // lastWidth 150 gives 150.
                getLayoutParams().width = width <= lastWidth ? lastWidth : width;
            }

            // 选中的图标
            this.selectedIcon.setVisibility(VISIBLE);
            //字体颜色
            this.titleView.setTextColor(0xfffa4b9b);

            this.setBackgroundResource(R.drawable.bg_category_switch_button_pressed);
        } else {

            // 选中的图标
            this.selectedIcon.setVisibility(GONE);
            //字体颜色
            this.titleView.setTextColor(0xff555555);

            this.setBackgroundResource(R.drawable.bg_category_normal);
        }
    }

    @Override
    public boolean isDeleteStatus() {
        return this.status == CategoryButton.ButtonStatus.DELETE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skipping delete status keeps lastWidth at the normal-state width rather than the pinned
        // one.
        if (status != CategoryButton.ButtonStatus.DELETE) {
            this.lastWidth = getWidth();
        }
    }

    @Override
    public boolean matchesFilterId(String filterId) {
        // Returns false when no value is bound.
        return this.filterButtonValue != null && TextUtils.equals(filterButtonValue.filterId, filterId);
    }

    @Override
    public FilterButtonValue getFilterButtonValue() {
        return filterButtonValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FilterSwitchButton that = (FilterSwitchButton) o;

        // Two buttons with no bound value are equal.
        if (filterButtonValue != null ? !filterButtonValue.equals(that.filterButtonValue) : that.filterButtonValue != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return filterButtonValue != null ? filterButtonValue.hashCode() : 0;
    }

    public FilterSwitchButton(Context context, int minWidth) {
        super(context);
        this.minWidth = minWidth;

        // The same margin serves as the left layout margin and as the horizontal padding, and the
        // height comes from a fixed resource.
        this.marginLeft = getResources().getDimensionPixelSize(R.dimen.category_button_margin_left);
        this.buttonHeight = getResources().getDimensionPixelSize(R.dimen.category_button_height);
        // Inflates the layout into this view, so the findViewById calls below must come after it.
        inflate(getContext(), R.layout.category_switch_button, this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, this.buttonHeight);
        params.setMargins(marginLeft, 0, 0, 0);
        this.setLayoutParams(params);
        this.setPadding(marginLeft, 0, marginLeft, 0);

        this.setBackgroundResource(R.drawable.bg_category_normal);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);

        // 选中的图标
        this.selectedIcon = this.findViewById(R.id.selectedIcon);

        // 按钮的文字
        this.titleView = (TextView) findViewById(R.id.title);
        //最大宽度设为五个样板字的长度
        this.titleView.setMaxWidth((int) titleView.getPaint().measureText("五个字样板"));

        // 按钮的图标
        this.iconView = (SimpleDraweeView) findViewById(R.id.titleImg);
    }
}
