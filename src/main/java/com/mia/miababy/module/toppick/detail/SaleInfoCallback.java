/*
 * Handles the sale-info response, which loadProduct requests together with the product detail. It
 * stores the sale content and sets saleLoaded. If the detail has also arrived, it runs the same
 * page assembly as ProductInfoCallback: history recording, list build, collected check, view
 * binding, spec dialog update, and the recommendation and brand requests. Alerts appear as a toast
 * once the detail is on screen, and otherwise as the empty page.
 */
package com.mia.miababy.module.toppick.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.dao.ProductHistory;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductSaleInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.localdb.ProductHistoryManager;
import com.mia.miababy.module.toppick.detail.blocks.ToppickDataBuilder;
import com.mia.miababy.preferences.BrowseHistoryPrefs;
import com.mia.miababy.utils.AppUtils;

import java.util.Date;

/**
 * Handles the sale-info response. A failed request leaves saleLoaded false, so the list is not
 * built from it, and shows the network error.
 */
final class SaleInfoCallback extends ApiCallback {
    private final ToppickProductDetailActivity activity;

    SaleInfoCallback(ToppickProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // With no sale info yet the whole page shows a network error; otherwise a toast appears
        // and the current content stays.
        if (this.activity.saleInfo == null) {
            this.activity.loadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public void onAlert(BaseDTO dto) {
        if (dto != null) {
            // Tests productDetail, not saleInfo, so an alert during a variant switch keeps the old
            // page and only shows a toast.
            if (this.activity.productDetail != null) {
                AppUtils.showToast(dto.alert);
            } else {
				this.activity.loadingView.setEmptyText(dto.alert);
				this.activity.loadingView.showEmpty();
            }
        }
    }

    /**
     * Does nothing, unlike ProductInfoCallback, which clears its request guard here.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onData(BaseDTO baseDTO) {
        ProductSaleInfo productSaleInfo = (ProductSaleInfo) baseDTO;
        // The content may be null; the list is then not built, yet saleLoaded still becomes true
        // and the recommendation and brand requests still go out.
        this.activity.saleInfo = productSaleInfo.content;
        this.activity.saleLoaded = true;

        // Whichever callback arrives second sees both flags set; if the detail is still pending,
        // ProductInfoCallback.onSuccess does this work instead.
        if (this.activity.detailLoaded && this.activity.saleLoaded) {
			this.activity.mHeader.setBottomLineVisible(false);
            this.activity.updateHeaderButtons();
            // History is written only when the detail carries product info; the time is the
            // current moment, and the brand name is added only when a brand is present.
            if (this.activity.productDetail != null && this.activity.productDetail.productDetailInfo != null) {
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

            // Switches the loading view to the list, rebuilds all items, resets the title bar
            // alpha and refreshes the favorite state and the bottom bars.
            if (this.activity.productDetail != null && this.activity.saleInfo != null) {
				this.activity.loadingView.showContent();
                this.activity.items = ToppickDataBuilder.buildProductItems(this.activity.productDetail, this.activity.saleInfo, this.activity.brand);
                this.activity.updateTitleAlpha(0);
                this.activity.adapter.notifyDataSetChanged();
                this.activity.checkCollected();
                this.activity.actionView.bindDetail(this.activity.productDetail, this.activity.saleInfo);
                this.activity.buyButton.setSaleInfo(this.activity.saleInfo, this.activity.productId);
            }
            if (this.activity.specDialog != null) {
                this.activity.specDialog.setProduct(this.activity.productDetail.productDetailInfo.getId(), this.activity.typeUrlInfo == null ? 0 : this.activity.typeUrlInfo.type, this.activity.saleInfo);
            }
            // The brand arrives later through BrandCallback, which rebuilds the items again with
            // it.
            this.activity.loadRecommend();
            ProductApi.getProductBrand(this.activity.productId, new BrandCallback(this.activity));
        }
    }
}
