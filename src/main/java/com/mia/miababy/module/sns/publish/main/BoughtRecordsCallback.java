/*
 * Applies the reply of the bought-records request to BuyHistoryActivity. It stores the records on
 * the activity and switches the adapter and header between the record list and the empty history
 * layout. Errors and alerts reset the screen only when the adapter is empty, and shouldShowError
 * returns false.
 */
package com.mia.miababy.module.sns.publish.main;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BoughtRecords;

final class BoughtRecordsCallback extends ApiCallback<BoughtRecords> {
    final BuyHistoryActivity activity;

    BoughtRecordsCallback(BuyHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        if (activity.brandAdapter.isEmpty()) {
            activity.brandAdapter.clearItems();
            activity.historyView.showHistory();
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        BoughtRecords dto = (BoughtRecords) baseDTO;
        // A null or empty reply keeps any records the activity already holds, so an earlier list
        // is still shown by the next branch.
        if (dto.content != null && dto.content.size() > 0) {
            activity.records = dto.content;
        }
        if (activity.records != null && !activity.records.isEmpty()) {
            activity.brandAdapter.setBoughtRecords(activity.records);
            activity.historyView.setDisplayHistory(true);
        } else {
            activity.brandAdapter.clearItems();
            activity.historyView.showHistory();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO model) {
        if (activity.brandAdapter.isEmpty()) {
            activity.brandAdapter.clearItems();
            activity.historyView.showHistory();
        }
    }
}
