/*
 * Handles the similar-goods recommendation reply. It rebuilds the activity's items as the top
 * product, an optional title row and the returned products. It then switches between the grid and
 * the no-similar view and notifies the adapter. Errors and alerts replace the page only while no
 * items are shown; otherwise the base callback handles them.
 */
package com.mia.miababy.module.product.list.similar;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;

final class SimilarGoodsCallback extends ApiCallback {

    final SimilarGoodsActivity activity;

    SimilarGoodsCallback(SimilarGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // With nothing shown yet, the page shows a network error and offers a retry. Once items
        // exist, the base handling is used and the list stays.
        if (activity.items.isEmpty()) {
            this.activity.loadingView.showNetworkError();
        } else {
            super.onError(volleyError);
        }
    }

    @Override
    public final void onAlert(BaseDTO data) {
        // An alert on an empty page is shown as the no-similar state, not as a message.
        if (activity.items.isEmpty()) {
            activity.recyclerView.setVisibility(View.GONE);
            activity.noSimilarView.setVisibility(View.VISIBLE);
        } else {
            super.onAlert(data);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clearing the flag here lets the next pull-to-refresh or error retry call
        // loadSimilarGoods again.
        activity.isLoading = false;
        this.activity.recyclerView.refreshComplete();
        this.activity.loadingView.showContent();
    }

    @Override
    public final void onRequestSuccess(BaseDTO data) {
        RecommendProduct dto = (RecommendProduct) data;
        if (!(dto == null || dto.content == null)) {
            activity.content = dto.content;
            // Cleared even when the reply has no products, so the check below then shows the
            // no-similar view.
            activity.items.clear();

            if (dto.content.productInfos == null || dto.content.productInfos.isEmpty()) {
                //data is empty
            } else {
                // The top product and the title are added only when there are similar products, so
                // the page never shows them alone.
                if (activity.product != null) {
                    activity.items.add(activity.product);
                }

                if (!TextUtils.isEmpty(dto.content.title)) {
                    activity.items.add(new SimilarTitleItem(dto.content.title));
                }

                activity.items.addAll(dto.content.productInfos);
            }

            if (activity.items.isEmpty()) {
                activity.recyclerView.setVisibility(View.GONE);
                activity.noSimilarView.setVisibility(View.VISIBLE);
            } else {
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.noSimilarView.setVisibility(View.GONE);
            }

            // The adapter is not notified for an empty list, because the grid is hidden in that
            // case.
            if (!activity.items.isEmpty()) {
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
