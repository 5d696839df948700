/*
 * Loads the prize page for ClearHappyPriceFragment. Results are appended to the fragment's items
 * list, then the fragment's adapter is notified. A successful reply sets the page background and
 * the address row, and adds an optional description row followed by the reward entries. A failure
 * shows the network error only while the list is still empty.
 */
package com.mia.miababy.module.sns.cchappy;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ClearHappyPrizeListDto;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.utils.AppUtils;

final class PrizeListCallback extends ApiCallback {
    final ClearHappyPriceFragment fragment;

    PrizeListCallback(ClearHappyPriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        // A failed reload leaves rows already listed on screen instead of replacing them with the
        // error page.
        if(fragment.items.isEmpty()) {
            fragment.pageLoadingView.showNetworkError();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO data) {
        // code 1126 carries a message that is shown as an empty-state row
        if (data.code == 1126) {
            PriceListItem item = new PriceListItem(fragment, 2);
            item.text = data.alert;
            fragment.items.add(item);
            fragment.adapter.notifyDataSetChanged();
            fragment.pageLoadingView.showContent();
        } else {
            // Any alert other than 1126 takes the error path. The null argument is safe because
            // onError never reads it.
            onError(null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Ends the pull-to-refresh indicator as soon as the answer arrives.
        fragment.listView.onRefreshComplete();
        ClearHappyPriceFragment.resetLoading(fragment);
    }

    @Override
    public final void onData(BaseDTO dto) {
        ClearHappyPrizeListDto data = (ClearHappyPrizeListDto) dto;
        super.onData(data);
        fragment.pageLoadingView.showContent();
        // With no content the loading view still switches to content, but no rows are added and
        // the adapter is not notified.
        if (data.content != null) {
            // 0xFF8ED6FF is passed as the fallback when prize_back_color does not parse.
            fragment.mainLayout.setBackgroundColor(AppUtils.parseColor(data.content.prize_back_color, 0xFF8ED6FF));
            // lastAddressId is kept from before when the reply has no address, but the view below
            // still switches to the add prompt.
            if(data.content.dst_address != null) {
                fragment.lastAddressId = data.content.dst_address.id;
            }
            // A null address makes AddressView show the add prompt.
            fragment.addressEditView.setAddress(data.content.dst_address);

            // The description goes in before the prizes, so it heads the list. For example, a
            // description plus four prizes gives items of five entries and six adapter rows, with
            // the address row last.
            if(!TextUtils.isEmpty(data.content.prize_desc)) {
                PriceListItem item = new PriceListItem(fragment, 1);
                item.text = data.content.prize_desc;
                item.textColor = data.content.prize_desc_color;
                fragment.items.add(item);
            }

            if (data.content.prizes != null) {
                fragment.items.addAll(data.content.prizes);
            }
            // One notify covers both additions.
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
