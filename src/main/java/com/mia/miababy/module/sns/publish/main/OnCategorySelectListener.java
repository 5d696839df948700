package com.mia.miababy.module.sns.publish.main;

import com.mia.miababy.model.MYGroupNavigationTab;

/**
 * Notified when a category button is toggled; the tab is null when the selection is cleared.
 */
public interface OnCategorySelectListener {

    void onCategorySelected(MYGroupNavigationTab tab);
}
