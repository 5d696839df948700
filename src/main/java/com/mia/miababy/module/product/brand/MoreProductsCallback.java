package com.mia.miababy.module.product.brand;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MoreActivitiesProductDTO;

/**
 * Appends extra product pages after the main product list ends.
 */
final class MoreProductsCallback extends ApiCallback<MoreActivitiesProductDTO> {

    final BrandDetailActivity activity;
    final int page;

    MoreProductsCallback(BrandDetailActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        // The answer to a later page that a refresh overtook is dropped.
        if(baseDTO != null && this.page == this.activity.page) {
            MoreActivitiesProductDTO dto = (MoreActivitiesProductDTO) baseDTO;
            if(dto.content == null || dto.content.items == null || dto.content.items.isEmpty()) {
               // A missing or empty page marks the end of the extra products.
               BrandDetailActivity.markAllLoaded(this.activity);
            } else {
                // On the first non-empty page, a type 2 item goes at index 0, ahead of the
                // products. The adapter's product index math depends on it.
                if(this.activity.page == 1) {
                    this.activity.moreProducts.add(new BrandListItem(this.activity, 2));
                }
                // The page advances only after items arrive, so an empty page never skips a page
                // number.
                this.activity.page++;
                this.activity.moreProducts.addAll(dto.content.items);
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Skipped when the answer is for another page than the activity's current one, as after a
        // refresh sent while a later page was loading.
        if (this.page == this.activity.page) {
            BrandDetailActivity.finishLoadingMore(activity);
        }
    }
}
