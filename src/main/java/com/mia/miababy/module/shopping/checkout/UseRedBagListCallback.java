/*
 * Handles one page of available red bags for UseRedBagActivity. The activity's showLoading flag
 * tells a first load from a load-more: a first load replaces redBags, sets the footer notice and
 * redraws the list, while a load-more appends the page to the existing list and notifies the
 * adapter. When next_page is present its start, type and count are stored for the next request
 * from the load-more listener. An empty list or missing content shows the no-red-bag state
 * instead.
 */
package com.mia.miababy.module.shopping.checkout;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RedBagAvailableList;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.ListUtils;

import java.util.ArrayList;

final class UseRedBagListCallback extends ApiCallback<RedBagAvailableList> {

    final UseRedBagActivity activity;

    UseRedBagListCallback(UseRedBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);

        RedBagAvailableList redBagAvailableList = (RedBagAvailableList) baseDTO;
        if (redBagAvailableList.content != null) {
            // On a load-more the list is not replaced here; the new page is appended further down.
            if (this.activity.showLoading) this.activity.redBags = redBagAvailableList.content.redbag_lists;

            String notice = redBagAvailableList.content.notice;
            if (redBagAvailableList.content.next_page != null) {
                this.activity.pageStart = redBagAvailableList.content.next_page.start;
                this.activity.redBagType = redBagAvailableList.content.next_page.type;
                this.activity.pageSize = redBagAvailableList.content.next_page.count;
            }

            // On a load-more this checks the list already held, so while earlier items exist an
            // empty later page only appends nothing and never switches to the empty state.
            if(this.activity.redBags != null && this.activity.redBags.size() > 0){
                if (this.activity.showLoading) {
                    this.activity.footerView.setText(notice);
                    UseRedBagActivity.refreshList(this.activity);
                }
                else {
                    UseRedBagAdapter adapter = this.activity.redBagAdapter;
                    ArrayList redBagLists = redBagAvailableList.content.redbag_lists;
                    ListUtils.addAll(adapter.activity.redBags, redBagLists);
                    adapter.notifyDataSetChanged();
                }
            }
            else {
                UseRedBagActivity.showNoRedBag(this.activity, notice);
            }
        }
        else {
            // A response without content shows the empty state with no notice.
            UseRedBagActivity.showNoRedBag(this.activity, null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onLoginRequired() {
        super.onLoginRequired();
        // After the base handling, the activity is recorded as the login target.
        EventBusProxy.setLoginTarget(this.activity);
    }
}
