/*
 * Handles a tab tap by reading the index that setup stored as the view's tag, moving the indicator
 * to that page and marking that tab selected.
 */
package com.mia.miababy.module.sns.old.subjectwidget;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final MYGroupWidgetTab tabWidget;

    TabClickListener(MYGroupWidgetTab tabWidget) {
        this.tabWidget = tabWidget;
    }

    @Override
    public final void onClick(View v) {
        new StringBuilder().append(v);
        tabWidget.indicator.setCurrentItem((Integer) v.getTag());
        this.tabWidget.tabs[((Integer) v.getTag())].getmTabText().setSelected(true);
    }
}
