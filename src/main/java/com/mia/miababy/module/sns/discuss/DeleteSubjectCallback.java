/*
 * Receives the result of the delete request sent by DiscussDetailTitleView.deleteSubject. Errors
 * and alerts show the network error toast. A successful response sets the bound subject's status
 * to 0 and closes the screen that hosts the title view.
 */
package com.mia.miababy.module.sns.discuss;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class DeleteSubjectCallback extends ApiCallback {
    final DiscussDetailTitleView titleView;

    DeleteSubjectCallback(DiscussDetailTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO data) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onData(BaseDTO data) {
        BooleanBaseDto baseDTO = (BooleanBaseDto) data;
        // A null or unsuccessful response changes nothing and shows no toast.
        if(baseDTO == null || !baseDTO.isSucceeded()) return;

        titleView.subject.status = 0;
        ((Activity)titleView.getContext()).finish();
    }
}
