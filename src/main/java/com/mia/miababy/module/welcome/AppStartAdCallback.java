/*
 * Handles the splash's ad-page response in the background. It stores the whole response through
 * AdPagesPrefs and starts downloading each ad image ahead of time, so AdActivity can show its
 * picture without waiting. Returning false from shouldShowError and true from
 * shouldIgnoreAuthError sets how the base callback handles errors and auth failures for this
 * request.
 */
package com.mia.miababy.module.welcome;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.AdPagesDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.AdPagesModel;
import com.mia.miababy.preferences.AdPagesPrefs;

import java.util.ArrayList;

/* package */final class AppStartAdCallback extends ApiCallback<AdPagesDto> {

    final AppStartActivity activity;

    AppStartAdCallback(AppStartActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final boolean shouldIgnoreAuthError() {
        return true;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        AdPagesDto adPagesDto = (AdPagesDto) baseDTO;
        // Saved before the null checks, so a null or empty response is also passed to saveAdPages.
        AdPagesPrefs.saveAdPages(adPagesDto);
        if (adPagesDto != null && adPagesDto.content != null && adPagesDto.content.transition_info != null) {
            ArrayList<AdPagesModel> adPagesModels = adPagesDto.content.transition_info;
            // Prefetches every listed ad, not just the one shown next; entries without show_img
            // are skipped.
            for (int i = 0; i < adPagesModels.size(); i++) {
                AdPagesModel adPagesModel = adPagesModels.get(i);
                if (adPagesModel.show_img != null) {
                    ImageLoader.prefetch(adPagesModel.show_img.adPic);
                }
            }
        }
    }
}
