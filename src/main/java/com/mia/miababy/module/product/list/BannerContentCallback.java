package com.mia.miababy.module.product.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BannerContentDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

/**
 * Loads the brand banner for MonopolyDetailFragment and shows it on success. Built-in error
 * display is turned off, and errors and alerts are surfaced as toasts only when a banner from an
 * earlier load is already on screen. A failed first load therefore stays silent.
 */
final class BannerContentCallback extends ApiCallback<BannerContentDto> {
    final MonopolyDetailFragment fragment;

    BannerContentCallback(MonopolyDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onError(VolleyError error) {
        // A missing banner means no earlier load succeeded, so the toast is skipped.
        if (this.fragment.brandBanner != null) {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // The new content replaces any earlier banner before showBrandBanner reads it from the
        // fragment.
        this.fragment.brandBanner = ((BannerContentDto) baseDTO).content;
        MonopolyDetailFragment.showBrandBanner(this.fragment);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null && this.fragment.brandBanner != null) {
            AppUtils.showToast(baseDTO.alert);
        }
    }

    @Override
    public final void onStart() {
        // The page loading view is hidden as soon as this request's answer arrives.
        this.fragment.pageLoadingView.hideLoading();
    }
}
