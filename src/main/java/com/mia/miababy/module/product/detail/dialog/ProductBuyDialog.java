/*
 * A bottom sheet for choosing a product's option and size before buying. Two inputs arrive
 * independently: the sale info passed to setProduct, and the specification fetched from
 * /item/stocklist/ through ProductStockCallback. Each input sets its own flag and calls
 * refreshIfReady, which renders only once both flags are true. Rendering colours the picker by
 * product kind, fills ProductBuyDialogRelativeSizeView and updates the buy button. The picker
 * reports choices back through onSpecificationSelected, and buy clicks reach the
 * ProductBuyListener together with the current LabelInfo. setProduct touches views, so onCreate
 * must already have run.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.dto.MYProductStockList;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYProductSpecification;
import com.mia.miababy.model.MYProductTypeUrlInfo;
import com.mia.miababy.model.ProductBuyButtonInfo;
import com.mia.miababy.module.product.detail.data.LabelInfo;
import com.mia.miababy.module.product.detail.view.OnBuyButtonClickListener;
import com.mia.miababy.module.product.detail.view.ProductBuyNewButtonView;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.HashMap;

public final class ProductBuyDialog extends Dialog implements View.OnClickListener, ProductPropertyListener, OnBuyButtonClickListener {

    private ProductBuyDialogRelativeSizeView sizeSelectView;
    private PageLoadingView loadingView;
    private SimpleDraweeView productImageView;
    private TextView priceView;
    private TextView stockView;
    private TextView propertyView;
    private ProductBuyNewButtonView buyButtonView;
    private TextView secondKillView;

    private String productId;
    private int itemType;
    private MYProductDetailSaleInfo saleInfo;
    private ProductBuyListener buyListener;

    /**
     * Written directly by ProductStockCallback, which is why it is package-private. While it stays
     * null, loadStockList keeps requesting it.
     */
    MYProductSpecification specification;
    /**
     * setProduct sets dataLoaded when it receives non-null sale info, and the stock callback sets
     * specificationLoaded. refreshIfReady needs both to be true.
     */
    private boolean dataLoaded;
    boolean specificationLoaded;

    // 选中的字符串
    private String selectedSpecText;

    public ProductBuyDialog(Context context) {
        super(context, R.style.push_from_bottom_dialog);
    }

    /**
     * Sets one accent colour on the price, and the same colour plus a chip background on the
     * picker. The picker applies these only to chips it creates afterwards, which is why
     * refreshIfReady calls this before showOptions.
     */
    private void setSelectionColors(int textColors, int bgRes) {
        priceView.setTextColor(textColors);
        sizeSelectView.setSelectionStyle(textColors, bgRes);
    }

    final void refreshIfReady() {
        // Whichever of setProduct or the stock callback finishes second triggers the real render;
        // the first caller returns here.
        if (!dataLoaded || !specificationLoaded) {
            return;
        }
        loadingView.showContent();

        if (saleInfo != null) {
            secondKillView.setVisibility(saleInfo.isSecondKillProduct()? View.VISIBLE : View.GONE);
            // The branch order sets precedence. A product that is both toppick and second-kill
            // gets the toppick colours, and the groupon colours apply only when neither flag is
            // set.
            if (saleInfo.isToppickProduct()) {
                // mutate() gives this view its own badge background, so recolouring it does not
                // change other views that share the drawable.
                setSelectionColors(0xFF27A3A1, R.drawable.toppick_product_buy_dialog_selection_text_bg);
                ((GradientDrawable)secondKillView.getBackground().mutate()).setColor(0xFF0BBFBC);
            }else if (saleInfo.isSecondKillProduct()) {
                setSelectionColors(0xFFFF425F, R.drawable.second_kill_product_buy_dialog_selection_text_bg);
                ((GradientDrawable)secondKillView.getBackground().mutate()).setColor(0xFFFF425F);
            }else if (saleInfo.isGrouponProduct()) {
                setSelectionColors(0xFFFF4A4A, R.drawable.product_join_groupon_buy_dialog_selection_text_bg);
            }else {
                setSelectionColors(0xFFFA4B9B, R.drawable.product_buy_dialog_selection_text_bg);
            }
        }

        sizeSelectView.showOptions(this.productId, this.specification);
        // saleInfo is non-null here, because dataLoaded is only set together with non-null sale
        // info.
        sizeSelectView.setBuyAmountVisible(this.saleInfo.isShowBuyAmount());
        this.refreshBuyButton();
    }

    private void refreshBuyButton() {
        if (this.saleInfo != null) {
            this.buyButtonView.setSaleInfo(this.saleInfo, this.productId);
        }
    }

    private void loadStockList() {
        // Skips the request once a specification is held, so repeated show calls do not fetch it
        // again.
        if (this.specification == null) {
            ProductStockCallback callback = new ProductStockCallback(this);
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", this.productId);
            // item_type is sent only for positive types. Zero, the default before setProduct, is
            // left out.
            if (this.itemType > 0) {
                params.put("item_type", this.itemType);
            }
            ProductApi.request("/item/stocklist/", MYProductStockList.class, callback, params);
        }
    }

    public final void resetButton() {
        if (buyButtonView != null) {
            buyButtonView.refreshButtons();
        }
    }

    @Override
    public final void onBuyButtonClick(View v, ProductBuyButtonInfo data) {
        if (this.buyListener != null) {
            // This may be null while no size is chosen, because getSelectedSpecification needs
            // both an option and a size.
            LabelInfo labelInfo = sizeSelectView.getSelectedSpecification();
            this.buyListener.onBuyClick(v, data, labelInfo);
        }
    }

    @Override
    public final void onSpecificationSelected(MYProductSpecification.MYOptionInfo optionInfo, MYProductSpecification.MYSizeInfo sizeInfo) {
        // The chosen option's image replaces the product image on every pick.
        String imageUrl = optionInfo.img_url;
        ImageLoader.displayImage(imageUrl, this.productImageView);

        String priceStr = "";
        // Item type 5 shows the price from getMiBeanBuyProductPrice on the nested saleInfo, left
        // empty if that nested info is missing. Every other type shows show_price, formatted,
        // after a yuan sign.
        if (itemType == 5) {
            if (saleInfo.saleInfo != null) {
                priceStr = saleInfo.saleInfo.getMiBeanBuyProductPrice();
            }
        }else {
            priceStr = "¥".concat(NumberFormatUtils.format(saleInfo.show_price));
        }
        priceView.setText(priceStr);

        // A null size means only the option changed, because setCurrentRelative passes null. The
        // old stock text then stays in place but is hidden below.
        if (sizeInfo != null) {
            String stockStr = ResourceUtils.getString(R.string.product_detail_stock_amount, sizeInfo.stock);
            stockView.setText(stockStr);
        }

        // The low-stock hint shows only when a size is chosen, it has 10 or fewer units, and
        // itemType is not 3. For example, stock 8 shows the hint and stock 11 hides it.
        boolean visiable = sizeInfo != null && sizeInfo.stock <= 10 && itemType != 3;
        stockView.setVisibility(visiable ? View.VISIBLE : View.GONE);

        // The size name is left blank when no size is chosen, when the name is empty, or when the
        // option hides its specification row.
        String name = sizeInfo == null || TextUtils.isEmpty(sizeInfo.size_name) || !optionInfo.isShowSpecification()? "" : sizeInfo.size_name;
        selectedSpecText = ResourceUtils.getString(R.string.product_buy_dialog_selected_specifications, optionInfo.option_name, name);
        propertyView.setText(selectedSpecText);
    }

    public final void setBuyListener(ProductBuyListener listener) {
        this.buyListener = listener;
    }

    public final void setProduct(String productId, int itemType, MYProductDetailSaleInfo saleInfo) {
        // The dialog shows its loading state until both the sale info and the stock list are in.
        loadingView.showLoading();
        this.productId = productId;
        this.itemType = itemType;
        // Null sale info leaves dataLoaded false, so the dialog stays on the loading view even
        // after the stock list arrives.
        if (saleInfo != null) {
            this.saleInfo = saleInfo;
            this.dataLoaded = true;
            this.refreshIfReady();
        }
        this.loadStockList();
    }

    @Override
    public final void onTypeUrlClick(String id, MYProductTypeUrlInfo typeInfo) {
        // Passes option-switch taps from the picker straight through, so buyListener must be set
        // before an unselected option is tapped.
        buyListener.onTypeUrlClick(id, typeInfo);
    }

    public final void setBuyAmountVisible(boolean visible) {
        this.buyButtonView.setShowFirstOnly(visible);
    }

    public final String getSelectedSpecText() {
        return this.selectedSpecText;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                this.dismiss();
                break;
            case R.id.product_image: {
                // The preview opens at the first image, and only when the loaded specification has
                // option images.
                if (this.specification != null && this.specification.option_image_list != null && !this.specification.option_image_list.isEmpty()) {
                    ActivityNavigator.openImagePreview(this.getContext(), this.specification.option_image_list, 0, ImagePreviewActivity.PreviewType.PhotoPreview);
                }
                break;
            }
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_product_item_buy);
        getWindow().setGravity(Gravity.BOTTOM);
        // Sets the width on the window's attributes so the sheet spans the screen width.
        getWindow().getAttributes().width = DensityUtil.getScreenWidth();

        this.loadingView = (PageLoadingView) findViewById(R.id.page);
        // The loading view switches between its loading state and this content container, so the
        // content root is registered with it.
        this.loadingView.setContentView(this.findViewById(R.id.content));
        this.productImageView = (SimpleDraweeView) this.findViewById(R.id.product_image);
        this.priceView = (TextView) this.findViewById(R.id.product_price);
        this.secondKillView = (TextView) this.findViewById(R.id.second_kill_text_icon);
        this.stockView = (TextView) this.findViewById(R.id.product_stock);
        this.propertyView = (TextView) this.findViewById(R.id.product_property);
        this.sizeSelectView = (ProductBuyDialogRelativeSizeView) findViewById(R.id.product_specifications);
        this.sizeSelectView.setOnProductPropertySelectedListener(this);
        this.buyButtonView = (ProductBuyNewButtonView) findViewById(R.id.buy_button);
        this.buyButtonView.setOwnByDialog(true);
        this.buyButtonView.setOnProductBuyButtonClickListener(this);
        this.findViewById(R.id.close).setOnClickListener(this);
        this.productImageView.setOnClickListener(this);
    }

    public final void onEventErrorRefresh() {
        // Retry hook: requests the stock list again unless a specification is already held.
        loadStockList();
    }

    @Override
    public final void show() {
        super.show();
        // Before setProduct there is no product id to load, so show only displays the dialog.
        // Afterwards it retries a missing stock list and refreshes the buy button state.
        if (this.productId != null) {
            if (this.specification == null) {
                loadStockList();
            }
            this.refreshBuyButton();
        }
    }
}
