/*
 * Keeps one installment row checked. When a box turns checked, the box recorded before is
 * unchecked, and both the adapter's and the dialog's selection move to this row.
 */
package com.mia.miababy.module.shopping.pay;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class AlihbCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final AlihbAdapter adapter;
    final int position;

	AlihbCheckedListener(AlihbAdapter adapter,
			int position) {
		super();
        this.adapter = adapter;
        this.position = position;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if(isChecked) {
			if(adapter.selectedPosition != -1) {
				// Boxes carry their row position as their id, so this lookup returns the old box
				// or null.
				CheckBox tempCheckBox = (CheckBox)adapter.dialog.findViewById(adapter.selectedPosition);
				if(tempCheckBox != null) {
					tempCheckBox.setChecked(false);
				}
			}

            adapter.selectedPosition = button.getId();
            adapter.dialog.selectedIndex = position;
		}

	}
}
