package com.mia.miababy.module.homepage.logic;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.utils.AppUtils;

final class RecommendCallback extends ApiCallback<RecommendProduct> {
    final HomeDataLoader presenter;

    RecommendCallback(HomeDataLoader homeDataLoader) {
        this.presenter = homeDataLoader;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        if (!UserSessionApi.isLoggedIn()) {
            // The network error toast is shown only to logged-out users.
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        RecommendProductContent recommendProductContent = ((RecommendProduct) baseDTO).content;
        // Any null or empty page ends paging. Once this is true, loadRecommendProducts makes no
        // further requests.
        this.presenter.noMoreProducts = (recommendProductContent == null || recommendProductContent.productInfos == null || recommendProductContent.productInfos.isEmpty());

        if (!this.presenter.noMoreProducts) {
            this.presenter.view.showRecommendProducts(recommendProductContent);
            // Advanced only after a page is shown. For example, once page 1 is shown the next
            // request asks for page 2.
            this.presenter.recommendPage++;
        }
    }

    @Override
    public final void onStart() {
        // Clears the in-flight flag so the next loadRecommendProducts call can request again.
        this.presenter.loadingRecommend = false;
    }
}
