/*
 * Handles the push-settings response for NewsSettingActivity by writing its settings, adapter and
 * pageLoading.
 */
package com.mia.miababy.module.personal.message;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewsSettingDto;

/**
 * Fills the push settings list; each response replaces it.
 */
final class SettingsCallback extends ApiCallback<NewsSettingDto> {
    private final NewsSettingActivity activity;

    SettingsCallback(NewsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // The full-page network error appears only while the list is still empty. When settings
        // are already shown, the base class handles the error and the list stays.
        if (this.activity.settings.isEmpty()) {
            this.activity.pageLoading.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
        if (this.activity.settings.isEmpty()) {
            this.activity.pageLoading.showNetworkError();
        }
    }

    @Override
    public final void onData(NewsSettingDto dto) {
        // The list is cleared before content is checked, so a response without push_setting_list
        // empties the list yet still shows the content state, not an empty state.
        this.activity.settings.clear();
        if (dto.content != null && dto.content.push_setting_list != null) {
            this.activity.settings.addAll(dto.content.push_setting_list);
        }
        this.activity.adapter.notifyDataSetChanged();
        this.activity.pageLoading.showContent();
    }
}
