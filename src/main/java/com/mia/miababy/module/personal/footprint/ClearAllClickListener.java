package com.mia.miababy.module.personal.footprint;

import android.view.View;

import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class ClearAllClickListener implements View.OnClickListener {

	final ProductBrowserHistoryActivity activity;

	ClearAllClickListener(ProductBrowserHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MYAlertDialog d = new MYAlertDialog(activity, R.string.tips);
		d.setMessage(R.string.clear_all_product_history);
		d.setPositiveButton(activity.getString(R.string.confirm), new ClearConfirmListener(activity, d));
		d.setNegativeButton(activity.getString(R.string.cancel), null);
		d.show();		
	}
}
