/*
 * A brand block in the product detail list: a header with logo, name, product count, the
 * fancied_sale_string text and an enter link, above a horizontal strip of the brand's products.
 * onDataChanged takes the brand info from the bound BrandItem and hides the whole block when there
 * is none. The product list reaches BrandProductAdapter through package fields, which the adapter
 * and BrandClickListener read back.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductDetailBrandExtendInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.toppick.detail.blocks.BrandItem;
import com.mia.miababy.utils.AppUtils;

import java.util.List;

public final class BrandView extends ToppickProductItemBaseView
{
    /**
     * Gap in pixels used by the adapter around strip items, computed once from 10dp when the class
     * loads.
     */
    static final int SPACE;
    /**
     * Width in pixels of each strip card, computed once from 130dp.
     */
    static final int BRAND_ITEM_WIDTH;
    private SimpleDraweeView brandImage;
    private TextView brandName;
    private TextView productNumText;
    private TextView otherNumText;
    private TextView enterText;
    private RecyclerView productList;
    private BrandProductAdapter productAdapter;
    /**
     * Read by BrandClickListener and replaced on each data change; a null value hides the block.
     */
    MYProductDetailBrandExtendInfo brandInfo;
    /**
     * Shared with BrandProductAdapter, which reads it for the count and for binding; it is
     * replaced only when the new list is non-empty.
     */
    List<MYProductInfo> products;

    static {
        SPACE = DensityUtil.dpToPx(10.0f);
        BRAND_ITEM_WIDTH = DensityUtil.dpToPx(130.0f);
    }

    public BrandView(final Context context) {
        super(context);
        this.brandImage = (SimpleDraweeView) this.findViewById(R.id.brand_image);
        this.brandName = (TextView) this.findViewById(R.id.brand_name);
        this.productNumText = (TextView) this.findViewById(R.id.brand_product_num);
        this.otherNumText = (TextView) this.findViewById(R.id.brand_other_num);
        (this.enterText = (TextView) this.findViewById(R.id.brand_enter)).setCompoundDrawablesWithIntrinsicBounds(null, null, AppUtils.tintDrawable(this.getResources().getDrawable(R.drawable.right_arrow2), -13421773), null);
        (this.productList = (RecyclerView) this.findViewById(R.id.product_list)).setLayoutManager(new LinearLayoutManager(context, 0, false));
        // The adapter and the container's click listener both hold this view and read its fields
        // when they run, so they see whatever the latest data change set.
        this.productAdapter = new BrandProductAdapter(this);
        this.productList.setAdapter(this.productAdapter);
        this.findViewById(R.id.brand_container).setOnClickListener(new BrandClickListener(this));
    }

    @Override
    protected final void onDataChanged() {
        this.brandInfo = ((BrandItem)this.itemData).brandExtendInfo;
        if (this.brandInfo == null) {
            // The block collapses entirely, and the other child views keep their old content.
            this.setVisibility(View.GONE);
        }
        else {
            this.setVisibility(View.VISIBLE);
            this.brandImage.setVisibility(TextUtils.isEmpty(this.brandInfo.pic) ? View.GONE : View.VISIBLE);
            ImageLoader.display(this.brandInfo.pic, this.brandImage);
            this.brandName.setText(this.brandInfo.name);
            // The text is formatted before the visibility check, so when productTotal is empty it
            // is still set but hidden.
            final String productNum = ResourceUtils.formatString(R.string.product_detail_brand_product_num, this.brandInfo.productTotal);
            this.productNumText.setVisibility(TextUtils.isEmpty(this.brandInfo.productTotal) ? View.GONE : View.VISIBLE);
            this.productNumText.setText(productNum);
            if (this.brandInfo.brandExtendProductList != null && !this.brandInfo.brandExtendProductList.isEmpty()) {
                this.productList.setVisibility(View.VISIBLE);
                this.products = this.brandInfo.brandExtendProductList;
                this.productAdapter.notifyDataSetChanged();
            }
            else {
                this.productList.setVisibility(View.GONE);
            }
            this.otherNumText.setVisibility(TextUtils.isEmpty(this.brandInfo.fancied_sale_string) ? View.GONE : View.VISIBLE);
            this.otherNumText.setText(this.brandInfo.fancied_sale_string);
            this.enterText.setText(R.string.product_detail_enter_brand);
        }
    }

    @Override
    protected final int getContentViewResId() {
        return R.layout.product_detail_item_brand_extend;
    }
}
