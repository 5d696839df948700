package com.mia.miababy.module.plus.incomemanager;

import android.view.View;
import android.widget.AdapterView;

/**
 * Applies a choice from the status popup. It updates the selected status and label and notifies
 * the listener, but only when the choice differs from the current status.
 */
final class IncomeStatusItemClickListener implements AdapterView.OnItemClickListener {

	final IncomeStatusView statusView;

	IncomeStatusItemClickListener(IncomeStatusView statusView) {
		this.statusView = statusView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no listener set, a click does nothing and the popup stays open.
		if (this.statusView.stateListener != null) {
			// each option holds {text resource, status value}
			int status = this.statusView.options[position][1];
			// Picking the current status again only closes the popup and triggers no reload.
			if (status != this.statusView.selectedStatus) {
				this.statusView.selectedStatus = status;
				this.statusView.selectedText.setText(this.statusView.options[position][0]);
				this.statusView.stateListener.onStatusSelected(this.statusView.selectedStatus);
			}
			this.statusView.popup.dismiss();
		}
	}
}
