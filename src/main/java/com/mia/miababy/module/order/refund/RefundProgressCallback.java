/*
 * Parses the refund progress response for RefundProgressActivity. As a side effect it fills the
 * activity's header with the refund info, then returns the progress entries as the list items.
 */
package com.mia.miababy.module.order.refund;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RefundFollowProgress;
import com.mia.miababy.module.base.ListRequestListener;
import com.mia.miababy.module.base.RequestCallback;

import java.util.ArrayList;

public final class RefundProgressCallback extends ListRequestListener {
    final RefundProgressActivity activity;

    public RefundProgressCallback(RefundProgressActivity activity, RequestCallback callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    protected final ArrayList parseData(BaseDTO data) {
        // The cast relies on the request having been made for RefundFollowProgress, as
        // RefundProgressLoader does.
        RefundFollowProgress progress = (RefundFollowProgress) data;
        this.activity.headerView.setData(progress.content.refund_info);
        return progress.content.progress_list;
    }
}
