/*
 * Click handler for the copy button on the logistics page. It copies the sheet code of the express
 * info it was built with to the clipboard, shows a success toast and reports a copy event to
 * analytics.
 */
package com.mia.miababy.module.order.logistics;

import android.view.View;

import com.mia.commons.utils.ClipboardUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYExpress_info;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

final class CopyOrderNumberListener implements View.OnClickListener {

	final LogisticsActivity activity;
	final MYExpress_info expressInfo;

	CopyOrderNumberListener(LogisticsActivity activity, MYExpress_info expressInfo) {
		this.activity = activity;
		this.expressInfo = expressInfo;
	}

	@Override
    public final void onClick(View v) {
		// The sheet code is read when the click happens, so it always matches the info that
		// showExpressInfo last attached this listener with.
		ClipboardUtils.copy(expressInfo.sheet_code);
		AppUtils.showToastRes(R.string.order_detail_copy_success);
		EventTracker.onEventCopyClick();		
	}
}
