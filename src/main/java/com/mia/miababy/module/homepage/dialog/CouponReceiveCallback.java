/*
 * Handles the birthday coupon claim response for BirthdayCouponDialog, writing directly to the
 * dialog's package-visible claim button.
 */
package com.mia.miababy.module.homepage.dialog;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberBirthdayCouponDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class CouponReceiveCallback extends ApiCallback {

	final BirthdayCouponDialog dialog;

	CouponReceiveCallback(BirthdayCouponDialog dialog) {
		this.dialog = dialog;
	}

    @Override
    public final void onStart() {
		super.onStart();
		this.dialog.getCouponButton.setClickable(true);
	}

    @Override
    public final void onData(BaseDTO data) {
		MemberBirthdayCouponDTO couponDTO = (MemberBirthdayCouponDTO) data;
		super.onData(couponDTO);
		// A true result relabels the button and tags it true so the dialog's next click dismisses;
		// a false result shows the server message as a toast; a null content changes nothing.
		if (couponDTO.content != null) {
			if (couponDTO.content.result) {
				this.dialog.getCouponButton.setText(R.string.product_detail_coupon_receive_success);
				this.dialog.getCouponButton.setTag(true);
			} else {
				AppUtils.showToast(couponDTO.content.message);
			}
		}
	}
}
