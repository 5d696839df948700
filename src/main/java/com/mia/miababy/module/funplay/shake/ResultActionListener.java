/*
 * Opens the page that matches a winning result's type when the dialog's view button is clicked;
 * any type other than the four checked does nothing.
 */
package com.mia.miababy.module.funplay.shake;

import android.view.View;

import com.mia.miababy.model.MYShakeResult;
import com.mia.miababy.model.MYShakeResult.ResultType;
import com.mia.miababy.utils.ActivityNavigator;

final class ResultActionListener implements View.OnClickListener {
	final ShakeResultDialog dialog;
	final MYShakeResult result;

	ResultActionListener(ShakeResultDialog dialog, MYShakeResult result) {
		this.dialog = dialog;
		this.result = result;
	}

	@Override
	public final void onClick(View v) {
		// This runs after PositiveClickListener has already dismissed the dialog, and the dialog's
		// context is the activity it was built with.
		if (result.type == ResultType.coupon) {
			ActivityNavigator.openCoupon(dialog.getContext(), 0);
		} else if (result.type == ResultType.score) {
			// Score and mebean open the same page, told apart only by the second argument, 0 or 1.
			ActivityNavigator.openMemberInstruction(dialog.getContext(), 0);
		} else if (result.type == ResultType.mebean) {
			ActivityNavigator.openMemberInstruction(dialog.getContext(), 1);
		} else if (result.type == ResultType.redbag) {
			ActivityNavigator.openRedBag(dialog.getContext());
		}
	}
}
