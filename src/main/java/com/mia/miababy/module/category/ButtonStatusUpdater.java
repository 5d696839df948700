package com.mia.miababy.module.category;

/**
 * Flips a switch button between normal and selected, then pushes the new state into the filter and
 * listeners.
 */
final class ButtonStatusUpdater implements Runnable {
    @Override
    public void run() {
        // Toggles the status. The isDeleteStatus() calls below read the new status, so they pass
        // true when the button has just been selected.
        button.updateStatus(button.isDeleteStatus() ? CategoryButton.ButtonStatus.NORMAL : CategoryButton.ButtonStatus.DELETE, button.getWidth());
        // The filter state is only updated when a listener exists.
        if(view.relationView.categoryClickListener != null) {
            view.relationView.filterCondition.applyFilterValue(button.isDeleteStatus(),button.filterButtonValue);
            view.relationView.categoryClickListener.onFilterValueChanged(button.isDeleteStatus(), button.filterButtonValue);
            view.relationView.categoryClickListener.onUpdated();
        }
    }
    final CategoryCommonPropertyView view;
    final FilterSwitchButton button;
    ButtonStatusUpdater(CategoryCommonPropertyView view, FilterSwitchButton button) {
        this.view = view;
        this.button = button;
    }
}
