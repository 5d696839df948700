/*
 * Takes the kid info config answer. It stores the DTO, takes the default info on page 1, replaces
 * the age and sex lists, then calls loadChannelData. Errors and alerts show a full-page network
 * error while nothing has loaded yet, and a toast afterwards.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.KidInfoDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class KidInfoCallback extends ApiCallback {
    final KidClothesChannelFragment fragment;
    final int page;

    KidInfoCallback(KidClothesChannelFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);

        // Existing content stays on screen after a failed reload; only a first failure replaces
        // the page with the error view.
        if (fragment.kidInfo == null) {
            fragment.loadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // An alert gets the same handling as a network error, passing null as the error.
        onError(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // configLoading is cleared once any answer arrives, before success or failure is known.
        fragment.configLoading = false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        KidInfoDTO dto = (KidInfoDTO) baseDTO;
        super.onData(dto);

        fragment.kidInfo = dto;

        // On any other page the current defaultInfo is kept, which ChannelLoadThread reads for the
        // age type.
        if (page == 1) {
            fragment.defaultInfo = dto.content.default_info;
        }

        fragment.ageInfos.clear();
        fragment.sexInfos.clear();
        fragment.ageInfos.addAll(dto.content.age_piecewise);
        fragment.sexInfos.addAll(dto.content.sex);

        // Channel loading starts only after the config data is in place.
        fragment.loadChannelData();
    }
}
