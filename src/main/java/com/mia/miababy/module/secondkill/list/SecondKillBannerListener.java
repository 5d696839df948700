/*
 * Handles the seckill banner request by writing non-null banner content into the fragment's header
 * view, while errors go to the ApiCallback default handling.
 */
package com.mia.miababy.module.secondkill.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.SecondKillBannerDTO;

final class SecondKillBannerListener extends ApiCallback<SecondKillBannerDTO>{
    final SecondKillListFragment fragment;

    SecondKillBannerListener(SecondKillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public void onData(SecondKillBannerDTO secondKillBannerDTO) {
        // Null content leaves the header unchanged; fragment.headerView must already exist when
        // data arrives.
        if (secondKillBannerDTO.content != null) {
            fragment.headerView.setBannerInfo(secondKillBannerDTO.content);
        }
    }
}
