/*
 * Handles a tap on an installment row. It checks the row's box if it is unchecked, which updates
 * dialog.selectedIndex through AlihbCheckedListener, then passes the option and that index to the
 * dialog's listener.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

import com.mia.miababy.model.AlipayHBInfo;

final class AlihbItemClickListener implements View.OnClickListener {
    final AlihbAdapter adapter;
    final AlihbViewHolder holder;
    final AlipayHBInfo hbInfo;

	AlihbItemClickListener(AlihbAdapter adapter,
			AlihbViewHolder holder, AlipayHBInfo hbInfo) {
		super();
        this.adapter = adapter;
        this.holder = holder;
        this.hbInfo = hbInfo;
	}

	@Override
	public final void onClick(View view) {
		if(!holder.checkBox.isChecked()) {
            holder.checkBox.setChecked(true);
		}

        adapter.dialog.listener.onHbSelected(hbInfo, adapter.dialog.selectedIndex);
	}
}
