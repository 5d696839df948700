/*
 * Response handler for the baby switch request sent by BabySwitchDialog. It clears the dialog's
 * switching flag and, on data, tells the registered SwitchListener.
 */
package com.mia.miababy.module.sns.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

final class SwitchCallback extends ApiCallback<BaseDTO> {
    final BabySwitchDialog dialog;

    SwitchCallback(BabySwitchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.dialog.switching = false;
    }

    @Override
    public final void onData(BaseDTO data) {
        super.onData(data);
        // The listener is read at response time and may be null.
        if (this.dialog.listener != null) {
            this.dialog.listener.onSwitched();
        }
    }
}
