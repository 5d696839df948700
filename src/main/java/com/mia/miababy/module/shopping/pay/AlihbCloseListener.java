package com.mia.miababy.module.shopping.pay;

import android.view.View;

/**
 * Close button of the instalment dialog; it only dismisses the dialog, so the chosen plan stays.
 */
final class AlihbCloseListener implements View.OnClickListener {
    final AlihbDialog dialog;

	AlihbCloseListener(AlihbDialog dialog) {
		super();
        this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
        dialog.dismiss();
	}
}
