/*
 * Handles one page of a shop's product list for either the "sales" or the "date" sort, given by
 * type, and writes the result into that sort's list, total and next-page counter on the activity.
 * Each callback is made for a single page: page 1 replaces the list and later pages append to it.
 */
package com.mia.miababy.module.shop.cshop;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CShopProductListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ProductListCallback extends ApiCallback<CShopProductListDTO> {
    final ShopMainActivity activity;
    final String type;
    final int page;

    ProductListCallback(ShopMainActivity activity, String type, int page) {
        this.activity = activity;
        this.type = type;
        this.page = page;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);

        if ("sales".equals(type)) {
            activity.salesLoading = false;
        } else if ("date".equals(type)) {
            activity.dateLoading = false;
        }

        if ((activity.salesPage != 1) && (activity.datePage != 1)) {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected boolean shouldShowError() {
        // Answers false to the base class hook, and errors are reported by the toasts in onError
        // and onAlert instead.
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);

        if (baseDTO == null) {
            return;
        }

        if ((activity.salesPage != 1) && (activity.datePage != 1)) {
            AppUtils.showToast(baseDTO.alert);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        activity.listView.onRefreshComplete();
        if ("sales".equals(type)) {
            activity.salesLoading = false;
        } else if ("date".equals(type)) {
            activity.dateLoading = false;
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);

        CShopProductListDTO dto = (CShopProductListDTO) baseDTO;
        if ("sales".equals(type)) {
            // The total is overwritten by every response, and LoadMoreListener compares it with
            // the list size to decide whether to ask for more.
            activity.salesTotal = dto.content.total;
            if (page == 1) {
                activity.salesItems.clear();
            }
            if (dto.content.shop_items != null && dto.content.shop_items.size() > 0) {
                // The counter moves only when the page returned items, so an empty page is
                // requested again next time; for example, salesPage 1 with 20 items returned
                // becomes 2.
                activity.salesPage += 1;
                activity.salesItems.addAll(dto.content.shop_items);
            }
            // The header tab is shown only while the sales list has items, and the date branch
            // leaves it as it is.
            if (activity.salesItems != null && activity.salesItems.size() != 0) {
                activity.shopHeaderTab.setVisibility(View.VISIBLE);
            } else {
                activity.shopHeaderTab.setVisibility(View.GONE);
            }
        } else if ("date".equals(type)) {
            activity.dateTotal = dto.content.total;
            if (page == 1) {
                activity.dateItems.clear();
            }
            if (dto.content.shop_items != null && dto.content.shop_items.size() > 0) {
                activity.datePage += 1;
                activity.dateItems.addAll(dto.content.shop_items);
            }
        }
        // Runs for both sorts, so the adapter redraws whichever list it currently shows.
        activity.adapter.notifyDataSetChanged();
    }
}
