/*
 * Handles the product-detail response, which loadProduct requests side by side with the sale info.
 * Each success stores the detail and sets detailLoaded, but the page is assembled only when
 * saleLoaded is also true. Whichever of this callback and SaleInfoCallback finishes second builds
 * the list, records browsing history, binds the bottom views and starts the recommendation and
 * brand requests. Errors and alerts use a full-page state only while no detail is shown.
 */
package com.mia.miababy.module.toppick.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.localdb.ProductHistoryManager;
import com.mia.miababy.dao.ProductHistory;
import com.mia.miababy.module.toppick.detail.blocks.ToppickDataBuilder;
import com.mia.miababy.preferences.BrowseHistoryPrefs;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.chat.ChatManager;
import com.mia.miababy.utils.chat.TrailActionBuilder;

import java.util.Date;

final class ProductInfoCallback extends ApiCallback<ProductInfo> {
    private final ToppickProductDetailActivity activity;

    ProductInfoCallback(ToppickProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // With no detail yet nothing is on screen, so the whole page shows the error; during a
        // variant switch the old page stays and only a toast appears.
        if (this.activity.productDetail == null) {
            this.activity.loadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.activity.productDetail = ((ProductInfo)baseDTO).product;
        this.activity.detailLoaded = true;

        // detailLoaded was just set, so this waits only on saleLoaded; loadProductDetail clears
        // both flags before each new pair of requests.
        if (this.activity.detailLoaded && this.activity.saleLoaded) {
			this.activity.mHeader.setBottomLineVisible(false);
            this.activity.updateHeaderButtons();
            // Records the product in the local history store and in the list of browsed IDs.
            if (activity.productDetail != null && activity.productDetail.productDetailInfo != null) {
            ProductHistory history = new ProductHistory();
            history.setId(this.activity.productDetail.productDetailInfo.getId());
            history.setTime(new Date(System.currentTimeMillis()));
            history.setProductName(activity.productDetail.productDetailInfo != null ? activity.productDetail.productDetailInfo.name : null);
            history.setProductPhoto(activity.productDetail.productDetailInfo != null ? activity.productDetail.productDetailInfo.getFirstPic() : null);
            if (activity.productDetail.productDetailInfo != null && activity.productDetail.productDetailInfo.brand != null) {
                history.setBrandName(activity.productDetail.productDetailInfo.brand.name);
            }
            ProductHistoryManager.addHistory(history);
            BrowseHistoryPrefs.addProductId(activity.productDetail.productDetailInfo.getId());
            }

            // Content is shown only when both parts are non-null; a null sale content leaves the
            // loading view as it was.
            if (this.activity.productDetail != null && this.activity.saleInfo != null) {
				this.activity.loadingView.showContent();
                this.activity.items = ToppickDataBuilder.buildProductItems(this.activity.productDetail, this.activity.saleInfo, this.activity.brand);
                // Starts the title bar fully transparent; HeaderScrollListener raises it as the
                // user scrolls.
                this.activity.updateTitleAlpha(0);
                this.activity.adapter.notifyDataSetChanged();
                this.activity.checkCollected();
                this.activity.actionView.bindDetail(this.activity.productDetail, this.activity.saleInfo);
                this.activity.buyButton.setSaleInfo(this.activity.saleInfo, this.activity.productId);
            }
            // An already created spec dialog is pointed at the newly loaded product and sale info.
            if (this.activity.specDialog != null) {
                this.activity.specDialog.setProduct(this.activity.productDetail.productDetailInfo.getId(), this.activity.typeUrlInfo == null ? 0 : this.activity.typeUrlInfo.type, this.activity.saleInfo);
            }
            // loadRecommend does not check recommendEnd; loadProduct reset recommendPage to 1, so
            // the first page replaces the old products.
            this.activity.loadRecommend();
            ProductApi.getProductBrand(this.activity.productId, new BrandCallback(this.activity));
        }
        // Sent on every success with product detail info, even while sale info is still pending.
        if (activity.productDetail != null && activity.productDetail.productDetailInfo != null) {
            ChatManager.sendTrailAction(new TrailActionBuilder().build().setTtl(activity.productDetail.productDetailInfo.name));
        }
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        if (dto != null) {
            if (this.activity.productDetail != null) {
                AppUtils.showToast(dto.alert);
            } else {
				this.activity.loadingView.setEmptyText(dto.alert);
				this.activity.loadingView.showEmpty();
            }
        }
    }

    @Override
    public final void onStart() {
        // Clears the in-flight guard set by loadProductDetail and dismisses the progress dialog
        // shown by onTypeUrlClick.
        this.activity.requesting = false;
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
    }
}
