/*
 * One row in the filter-mode list: a TextView showing a mode's name. When clicked, it applies that
 * mode to the button the property view has open. The click moves the selected button first in this
 * view and in its related view, and records the mode on both. It then updates the shared filter
 * state, notifies the listener, logs the choice, clears the selection and hides the list. bind
 * must run before a click, because onClick reads the bound mode.
 */
package com.mia.miababy.module.category;

import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.mia.miababy.dto.CategoryDto.FilterMode;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * 筛选项列表中的条目
 */
public final class FilterModeItemView implements View.OnClickListener {

    /**
     * 绑定数据的方法
     */
    public void bind(FilterMode filterMode) {
        this.filterMode = filterMode;
        textView.setText(filterMode.modeName);

    }
    @Override
    public void onClick(final View view) {
        // A click only acts while a button is open. Afterwards selectedButton is cleared, so a
        // second click does nothing.
        if(this.view.selectedButton != null) {

            this.view.moveButtonFirst(this.view.selectedButton);
            this.view.selectedButton.setClickedFilterMode(filterMode);
            if(this.view.relationView != null) {
                // Looks up the related view's counterpart of the selected button. When one is
                // found, it gets the same mode and is also moved first.
                CategoryButton button = (CategoryButton) this.view.relationView.findChild(this.view.selectedButton);
                if(button != null) {
                    button.setClickedFilterMode(filterMode);
                    this.view.relationView.moveButtonFirst(button);
                }

            }
            if(this.view.categoryClickListener != null) {

                // Always applied as selected. For single-choice keys, CategoryFilterState then
                // replaces the previous mode with this one.
                this.view.filterCondition.applyFilterValue(true,this.view.selectedButton.getFilterButtonValue());
                this.view.categoryClickListener.onFilterValueChanged(true, this.view.selectedButton.getFilterButtonValue());
                this.view.categoryClickListener.onUpdated();
            }

            String filterId = this.view.selectedButton.filterButtonValue.filterId;
            // The three listed filterIds are reported with a null id, and every other filterId is
            // passed as is.
            EventTracker.onEventSearchFilterClick( "-200".equals(filterId) || "-100".equals(filterId) || "-300".equals(filterId) ? null : filterId , this.view.selectedButton.filterButtonValue.filterTitleName, filterMode.modeId, filterMode.modeName);
            this.view.selectedButton = null;
            this.view.updateDisplayStatus(CategoryCommonPropertyView.DisplayStatus.HIDE);
        }
    }
    public TextView textView;

    private FilterMode filterMode;
    final CategoryCommonPropertyView view;

    public FilterModeItemView(CategoryCommonPropertyView view) {
        this.view = view;
        textView = new TextView(view.getContext());
        textView.setPadding(view.textPaddingLeft, view.textPaddingTop, 0, view.textPaddingBottom);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xff666666);
        textView.setOnClickListener(this);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
    }
}
