/*
 * Applies one page of the product search to BuyHistoryActivity. Results count only while
 * activity.searching is set: page 1 replaces the adapter contents, later pages are appended, and
 * each non-empty page advances activity.page. An empty page ends the search and, on page 1, shows
 * the keyword as a custom tag. Errors and alerts show that tag too when nothing is listed.
 */
package com.mia.miababy.module.sns.publish.main;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupSearchDto;
import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

final class GroupSearchCallback extends ApiCallback<GroupSearchDto> {
    final BuyHistoryActivity activity;

    GroupSearchCallback(BuyHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if (activity.brandAdapter.isEmpty()) {
            activity.brandAdapter.clearItems();
            activity.historyView.setDisplayCustom(activity.keyword);
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // A reply that arrives while searching is false is ignored completely.
        if (activity.searching) {
            GroupSearchDto dto = (GroupSearchDto) baseDTO;
            if (dto == null) {
                return;
            }
            final ArrayList<MYProductInfo> items = dto.getItems();
            if (items != null && !items.isEmpty()) {
                activity.historyView.setDisplayHistory(false);
                // For example, a first reply of 20 items is set together with searchResults and
                // moves page from 1 to 2; the next non-empty reply is appended and moves it to 3.
                if (activity.page == 1) {
                    activity.brandAdapter.setItems(activity.searchResults, items);
                } else {
                    activity.brandAdapter.appendProducts(items);
                }
                activity.page++;
                String.valueOf(activity.page);
            } else {
                if (activity.page == 1) {
                    activity.historyView.setDisplayCustom(activity.keyword);
                }
                activity.onSearchEmpty();
            }
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        if (activity.brandAdapter.isEmpty()) {
            activity.brandAdapter.clearItems();
            activity.historyView.setDisplayCustom(activity.keyword);
        }
    }

    @Override
    public final void onStart() {
        // onSearchFinished and dismissProgressLoading run from this start hook, after the base
        // class handling.
        super.onStart();
        activity.onSearchFinished();
        activity.dismissProgressLoading();
    }
}
