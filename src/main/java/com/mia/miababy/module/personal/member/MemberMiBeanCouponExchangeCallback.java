/*
 * Applies the result of a coupon exchange to its progress item. A code-200 success sets the coupon
 * to status 1 and refreshes the item's status view and its bean balance. Alert codes 43000 to
 * 43005 either show a message or a dialog, or move the coupon to status 1 or 2.
 */
package com.mia.miababy.module.personal.member;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberExchangeDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class MemberMiBeanCouponExchangeCallback extends ApiCallback<MemberExchangeDTO> {

    final MemberMiBeanCouponProgressItem item;

    MemberMiBeanCouponExchangeCallback(MemberMiBeanCouponProgressItem item) {
        this.item = item;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        if(baseDTO.code == 200) {
            AppUtils.showToastRes(R.string.mibean_exchange_success);
            // The status is stored on the coupon itself because the exchange click listener reads
            // it there. The next tap then opens the product list instead of the confirm dialog.
            this.item.coupon.status = 1;
            this.item.updateStatus(this.item.coupon.status);
            this.item.updateMibean(((MemberExchangeDTO)baseDTO).content.mibean);
        }
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        // -1 leaves the coupon status unchanged
        int couponStatus = -1;
        if(baseDTO.code == 43000) {
            AppUtils.showToast(baseDTO.msg);

        } else if(baseDTO.code == 43001) {
            item.showNoMibeanDialog();

        } else if(baseDTO.code == 43002) {
            AppUtils.showToastRes(R.string.mibean_exchange_no_alert);
            // Codes 43002 and 43005 both end at status 2, which also routes later taps to the
            // product list.
            couponStatus = 2;

        } else if(baseDTO.code == 43003) {
            couponStatus = 1;

        } else if(baseDTO.code == 43004) {
            item.showMessageDialog(baseDTO.msg);

        } else if(baseDTO.code == 43005) {
            couponStatus = 2;
        }

        if(couponStatus != -1) {
            this.item.coupon.status = couponStatus;
            this.item.updateStatus(item.coupon.status);
        }
    }

}
