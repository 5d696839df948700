/*
 * Runs the add-to-cart and buy-now flow for one product from a list. Each entry point shows
 * progress and calls getProductTypes. ProductTypeCallback stores typeUrlInfo and calls
 * requestSaleInfo, and ProductSaleInfoCallback stores saleInfo and calls handleSaleInfo.
 * handleSaleInfo either opens ProductBuyDialog, whose clicks return through the ProductBuyListener
 * methods, or uses the preselected spec directly. The flow ends in a checkout listener call or in
 * ProductBuyHelper.buy, and the callbacks share this object's package fields.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.ProductApi.ProductType;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYProductTypeUrlInfo;
import com.mia.miababy.model.ProductBuyButtonInfo;
import com.mia.miababy.model.ProductDataStatistics;
import com.mia.miababy.module.product.detail.BuyParams;
import com.mia.miababy.module.product.detail.ProductBuyHelper;
import com.mia.miababy.module.product.detail.data.LabelInfo;
import com.mia.miababy.module.product.detail.dialog.ProductBuyDialog;
import com.mia.miababy.module.product.detail.dialog.ProductBuyListener;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

public final class ProductCartController implements ProductBuyListener {

    /**
     * Set by startBuyNow and never cleared, so later calls on the same instance also take the
     * buy-now paths.
     */
    boolean buyNow;
    String productId;
    /**
     * Group promotion id, sent as sonGrouponId on each buy; it stays null unless a group start
     * method ran.
     */
    private String promotionId;
    Context context;
    CartAddListener cartListener;
    CheckoutListener checkoutListener;
    ProductDataStatistics statistics;
    private MYProgressDialog progressDialog;
    /**
     * Created once and reused; ProductCartBuyCallback dismisses it after a buy.
     */
    ProductBuyDialog specDialog;

    /**
     * Null for plain add-to-cart. The group start methods set it, and it is not reset.
     */
    ProductType productType;
    MYProductTypeUrlInfo typeUrlInfo;
    MYProductDetailSaleInfo saleInfo;

    public ProductCartController(Context context, String productId) {
        this.context = context;
        this.productId = productId;

        // The fields are assigned first, but the constructor throws for a null context or a null
        // or empty productId.
        if(this.context == null || TextUtils.isEmpty(productId)) {
            throw new RuntimeException("Argument 'context' or 'productId' is null");
        }
    }

    private void handleDetailAction(BuyParams buyParams) {
        // Login is required only when the params say the item can be bought; otherwise the params
        // go straight to ProductBuyHelper.buy.
        boolean needLogin = buyParams.canBuy() && !UserSessionApi.isLoggedIn();
        if(needLogin) {
            ActivityNavigator.openLoginPage(this.context);
            // After the login page opens, the buy is not resumed and the user must start it again.
            this.hideProgress();
        } else {
            buyParams.sonGrouponId = this.promotionId;
            // ProductCartBuyCallback hides progress when the buy starts and handles the result.
            ProductBuyHelper.buy(buyParams, new ProductCartBuyCallback(this));
        }
    }

    private void requestCart() {
        this.showProgress();
        // Progress stays up until one of the callbacks or handleSaleInfo hides it.
        ProductApi.getProductTypes(this.productId, this.productType, this.buyNow, new ProductTypeCallback(this));
    }
    final void handleSaleInfo() {
        // A spec choice is needed, so control passes to the dialog.
        if(this.saleInfo.isShowSpecifications()) {

            this.hideProgress();

            if(this.specDialog == null) {
                this.specDialog = new ProductBuyDialog(this.context);
                // show runs only when the dialog is first made; later calls, such as after
                // onTypeUrlClick, refresh the open dialog in place.
                this.specDialog.show();
            }

            this.specDialog.setProduct(this.productId, this.typeUrlInfo.type, this.saleInfo);
            this.specDialog.setBuyListener(this);
            // The amount picker is shown only for buy-now.
            this.specDialog.setBuyAmountVisible(this.buyNow);
        } else {
            String itemChoosedSize = this.saleInfo.item_choosed_size;
            // Without a preselected spec there is nothing to buy, so the flow just ends.
            if(TextUtils.isEmpty(itemChoosedSize)) {
                this.hideProgress();
            } else {
                // Uses amount 1 and no button info, since no dialog was involved.
                BuyParams buyParams = ProductBuyHelper.createBuyParams(this.context, this.productId, itemChoosedSize, 1, saleInfo, null);

                // The action type follows the product type: group list 1, group free 2, mibean 4,
                // anything else 0. ProductCartBuyCallback branches on it.
                if(this.productType == ProductType.is_group_list) {
                    buyParams.buyActionType = BuyParams.GROUPON_BUY;
                } else if(this.productType == ProductType.is_group_free) {
                    buyParams.buyActionType = BuyParams.GROUPON_FREE;
                } else if(this.productType == ProductType.is_mibean) {
                    buyParams.buyActionType = BuyParams.MIBEAN_BUY;
                } else {
                    buyParams.buyActionType = BuyParams.ADD_CART;
                }

                if(this.buyNow) {
                    LabelInfo labelInfo = new LabelInfo();
                    labelInfo.labelValue = this.productId;
                    labelInfo.labelNote = itemChoosedSize;
                    // labelY carries the amount and labelNote the spec.
                    labelInfo.labelY = 1;
                    this.hideProgress();
                    // checkoutListener must be set before a buy-now start, because it is called
                    // here without a null check.
                    this.checkoutListener.onCheckout(labelInfo);
                } else {
                    this.handleDetailAction(buyParams);
                }
            }
        }
    }

    final void requestSaleInfo() {
        ProductSaleInfoCallback callback = new ProductSaleInfoCallback(this);
        // Uses productId and typeUrlInfo as they are now, which is why onTypeUrlClick sets both
        // first.
        ProductApi.getProductSaleInfo(this.productId, this.typeUrlInfo, callback);
    }

    private void showProgress() {
        if(this.progressDialog == null) {
            // Created lazily, then reused for every request.
            this.progressDialog = new MYProgressDialog(this.context);
        }
        this.progressDialog.show();
    }

    final void hideProgress() {
        // Does nothing if progress was never shown.
        if(this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

/********************************************** public ******************************************************************************************************/

    public final ProductCartController setStatistics(final ProductDataStatistics statistics) {
        this.statistics = statistics;
        // The setters return this so they can be chained before a start call.
        return this;
    }

    public final ProductCartController setCartListener(final CartAddListener listener) {
        this.cartListener = listener;
        return this;
    }

    public final ProductCartController setCheckoutListener(final CheckoutListener listener) {
        this.checkoutListener = listener;
        return this;
    }

    public final void addToCart() {
        // Uses whatever productType and buyNow are already set; on a new instance that means plain
        // add-to-cart.
        this.requestCart();
    }

    @Override
    public final void onBuyClick(final View v, final ProductBuyButtonInfo buttonInfo, final LabelInfo labelInfo) {
        // A null labelInfo and a null labelNote both count as no spec chosen, so the dialog stays
        // open and shows a toast.
        String selectContent = labelInfo == null ? null : labelInfo.labelNote;
        int selectAmount = labelInfo == null ? 0 : labelInfo.labelY;
        if(selectContent == null) {
            AppUtils.showToastRes(R.string.product_detail_specification_not_select);
        } else {
            if(this.buyNow) {
                this.checkoutListener.onCheckout(labelInfo);
                // Buy-now checks out with the dialog's own labelInfo and then closes the dialog.
                if(this.specDialog != null) this.specDialog.dismiss();
            } else {
                this.showProgress();
                // The clicked button's info and the chosen amount go into the params; this method
                // sets no buyActionType itself.
                BuyParams buyParams = ProductBuyHelper.createBuyParams(this.context, this.productId, selectContent, selectAmount, this.saleInfo, buttonInfo);
                this.handleDetailAction(buyParams);
            }
        }
    }

    public final void startGroupList(final String salePromotionId) {
        this.productType = ProductType.is_group_list;
        // promotionId is kept for every later buy from this instance.
        this.promotionId = salePromotionId;
        this.requestCart();
    }

    @Override
    public final void onTypeUrlClick(final String productId, final MYProductTypeUrlInfo urlInfo) {
        // Switches the controller to the chosen variant's product id, which later buys and dialog
        // updates use.
        this.productId = productId;
        this.typeUrlInfo = urlInfo;
        this.showProgress();
        // Skips getProductTypes; the sale info reply goes through handleSaleInfo again.
        this.requestSaleInfo();
    }

    public final void startBuyNow() {
        this.buyNow = true;
        this.requestCart();
    }

    public final void startGroupFree(final String salePromotionId) {
        // Same as startGroupList, but with the group-free type.
        this.productType = ProductType.is_group_free;
        this.promotionId = salePromotionId;
        this.requestCart();
    }
}
