/*
 * Shows a member dialog chosen by the response type, each filled from toast_info. Type 1 opens the
 * level up dialog, 2 the discover dialog, and 3 the birthday coupon dialog. Other types, or
 * missing content, show nothing.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberToastDTO;
import com.mia.miababy.module.homepage.dialog.BirthdayCouponDialog;
import com.mia.miababy.module.homepage.dialog.MemberDiscoverDialog;
import com.mia.miababy.module.homepage.dialog.MemberLevelUpDialog;

final class MemberToastCallback extends ApiCallback {
    final MyMiaFragment myMiaFragment;

    MemberToastCallback(MyMiaFragment myMiaFragment) {
        this.myMiaFragment = myMiaFragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        MemberToastDTO memberToastDTO = (MemberToastDTO) baseDTO;
        // The base onData handling runs before any dialog is chosen.
        super.onData(memberToastDTO);
        if (memberToastDTO.content != null) {
            if (memberToastDTO.content.type == 1) {
                MemberLevelUpDialog memberLevelUpDialog = new MemberLevelUpDialog(this.myMiaFragment.getActivity());
                // Each dialog is shown first and then given its data, so its content is set after
                // it appears. The same order is used for all three types.
                memberLevelUpDialog.show();
                memberLevelUpDialog.setLevelInfo(memberToastDTO.content.toast_info);
            } else if (memberToastDTO.content.type == 2) {
                MemberDiscoverDialog memberDiscoverDialog = new MemberDiscoverDialog(this.myMiaFragment.getActivity());
                memberDiscoverDialog.show();
                memberDiscoverDialog.setDiscoverNum(memberToastDTO.content.toast_info);
            } else if (memberToastDTO.content.type == 3) {
                BirthdayCouponDialog birthdayCouponDialog = new BirthdayCouponDialog(this.myMiaFragment.getActivity());
                birthdayCouponDialog.show();
                birthdayCouponDialog.setCouponInfo(memberToastDTO.content.toast_info);
            }
        }
    }
}
