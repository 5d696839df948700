/*
 * Handles the factory detail response for FactoryCheckoutDetailActivity. It appends the factory
 * header, one grouped inspector row and the image-text entries to the activity's items, in that
 * order. An error shows the full-page network error while no items are loaded yet and a toast once
 * items exist, and a server alert is handled the same way.
 */
package com.mia.miababy.module.toppick.checkout;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FactoryDetailDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class DetailResponseListener extends ApiCallback {
    private final FactoryCheckoutDetailActivity activity;

    DetailResponseListener(FactoryCheckoutDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if (this.activity.items.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO data) {
        super.onAlert(data);
        this.onError(null);
    }

    @Override
    public final void onStart() {
        // The guard is cleared as soon as the request finishes, before its outcome is handled.
        this.activity.requesting = false;
    }

    @Override
    public final void onDataLoaded(BaseDTO data) {
        FactoryDetailDTO dto = (FactoryDetailDTO) data;
        super.onDataLoaded(dto);
        // The content view is shown even when the payload or its content is null.
        this.activity.pageLoadingView.showContent();

        if (dto == null || dto.content == null) {
            return;
        }

        if (dto.content.verifi_factory != null) {
            this.activity.items.add(dto.content.verifi_factory);
        }

        // All inspectors are wrapped in a single InspectorListItem, so the adapter renders them as
        // one row.
        if (dto.content.verifi_user != null && !dto.content.verifi_user.isEmpty()) {
            InspectorListItem listItem = new InspectorListItem(this.activity);
            listItem.verifiedUsers = dto.content.verifi_user;
            this.activity.items.add(listItem);
        }

        if (dto.content.verifi_info_pic != null) {
            this.activity.items.addAll(dto.content.verifi_info_pic);
        }
    }
}
