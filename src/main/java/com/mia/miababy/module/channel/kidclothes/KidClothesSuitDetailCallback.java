/*
 * Handles the suit detail request for KidClothesSuitDetailActivity. On data it stores the suit
 * info, shows the content and the header and cart buttons, and rebuilds dataList as the suit
 * header followed by its products. Each product starts with quantity 1 and a checked state, and
 * recommendation page 1 is requested afterwards. Errors and alerts both show the full-screen
 * network error when dataList is empty, and a toast otherwise.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.KidClothesSuitDetailDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.KidClothesProductInfo;
import com.mia.miababy.utils.AppUtils;

import java.util.Iterator;

final class KidClothesSuitDetailCallback extends ApiCallback {
    final KidClothesSuitDetailActivity activity;

    KidClothesSuitDetailCallback(KidClothesSuitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        if (this.activity.dataList.isEmpty()) {
            this.activity.loadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }

    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // Alerts reuse the error path; null is passed because the body of onError shown here does
        // not read the error.
        this.onError((VolleyError)null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.listView.onRefreshComplete();
        this.activity.loading = false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        KidClothesSuitDetailDTO detailDTO = (KidClothesSuitDetailDTO) baseDTO;
        super.onData(detailDTO);

        this.activity.suitInfo = detailDTO.content.children_spu_info;
        this.activity.loadingView.showContent();
        this.activity.mHeader.getRightButton().setVisibility(View.VISIBLE);
        this.activity.goCartButton.setVisibility(View.VISIBLE);
        this.activity.addCartButton.setVisibility(View.VISIBLE);
        // Clearing first makes a refresh replace the list instead of appending to it. Recommended
        // spus from earlier loads are dropped as well, and page 1 is reloaded below.
        this.activity.dataList.clear();
        this.activity.dataList.add(detailDTO.content.children_spu_info);
        if (detailDTO.content.items != null) {
            Iterator iterator = detailDTO.content.items.iterator();

            while (iterator.hasNext()) {
                KidClothesProductInfo productInfo = (KidClothesProductInfo) iterator.next();
                boolean checked;
                // Only a product that is sold out and has no selection shown starts unchecked; all
                // others start checked.
                if (productInfo.isShowSelection() || !productInfo.isSoldOut()) {
                    checked = true;
                } else {
                    checked = false;
                }

                productInfo.isChecked = checked;
                // Each product starts at quantity 1.
                productInfo.quantity = 1;
            }

            this.activity.dataList.addAll(detailDTO.content.items);
        }

        this.activity.adapter.notifyDataSetChanged();
        // Recommendations are requested only after the suit detail arrives, so the title and spus
        // are appended after the products.
        this.activity.loadRecommendPage(1);
    }
}
