/*
 * Adapts the refund-list reply for the shared list loader. parseData pulls the refund list out of
 * the DTO, and an alert reply only shows a network-error toast.
 */
package com.mia.miababy.module.virtualservice.refund;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceOrderRefundListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.ListRequestListener;
import com.mia.miababy.module.base.RequestCallback;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

final class RefundListCallback extends ListRequestListener {

    final ServiceOrderRefundListFragment fragment;
    public RefundListCallback(ServiceOrderRefundListFragment fragment, RequestCallback callback) {
        super(callback);
        this.fragment = fragment;
    }

    @Override
    public final void onAlert(BaseDTO alertDTO) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    protected final ArrayList parseData(BaseDTO baseDTO) {
        ServiceOrderRefundListDTO dto = (ServiceOrderRefundListDTO) baseDTO;
        return dto.content.refund_list;
    }
}
