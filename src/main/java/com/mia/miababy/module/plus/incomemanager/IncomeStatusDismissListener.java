/*
 * When the status popup closes by any route, it clears the selected state of the status label.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.widget.PopupWindow;

final class IncomeStatusDismissListener implements PopupWindow.OnDismissListener {

	final IncomeStatusView statusView;

	IncomeStatusDismissListener(IncomeStatusView statusView) {
		this.statusView = statusView;
	}

	@Override
	public final void onDismiss() {
		this.statusView.selectedText.setSelected(false);
	}
}
