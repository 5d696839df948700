/*
 * Binds one collected brand to a row inflated from collectbranditem and handles removing it from
 * the collection. setBrand stores the brand in a package-visible field that the click listener and
 * cancelCollect read later, so a row must be bound before it is tapped or cancelled. cancelCollect
 * sends the cancel request with a CancelBrandCallback, and cancelListener is kept here for code in
 * this package to notify once a removal succeeds. The line setters choose which divider views are
 * visible.
 */
package com.mia.miababy.module.personal.favorite;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.BrandCollectApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBrand;

/**
 * Row for a collected brand, showing logo, name and product count. A tap opens the brand detail
 * and a long press goes to BrandItemLongClickListener.
 */
public final class BrandCollectItemView extends FrameLayout {
    private TextView nameView,amountView;
    MYBrand brand;
    CollectRemovalListener cancelListener;
    private Context context;
    private SimpleDraweeView iconView;
    private View topLine,bottomLine,secondBottomLine;

    public BrandCollectItemView(Context context) {
        super(context);
        this.context = context;
        inflate(getContext(), R.layout.collectbranditem, this);
        this.iconView = (SimpleDraweeView) this.findViewById(R.id.cart_list_item_brand_icon);
        this.nameView = (TextView) this.findViewById(R.id.cart_list_item_brand_name);
        this.amountView = (TextView) this.findViewById(R.id.collect_brand_item_product_amount);
        this.topLine = this.findViewById(R.id.topLine);
        this.bottomLine = this.findViewById(R.id.bottomLine);
        this.secondBottomLine = this.findViewById(R.id.second_bottomLine);
        // Both listeners keep a reference to this view and read brand when the event fires, not
        // when they are attached.
        setOnClickListener(new BrandItemClickListener(this));
        setOnLongClickListener(new BrandItemLongClickListener(this));
    }

    final void cancelCollect() {
        // Throws if setBrand has never received a non-null brand. An empty or null id sends no
        // request at all.
        String id = this.brand.id;
        CancelBrandCallback callback = new CancelBrandCallback(this);
        if (!TextUtils.isEmpty(id)) {
            // Type 2 is the same value CollectFragment sends when it lists brands.
            BrandCollectApi.request("/collect/cancelCollect", BaseDTO.class, callback,
                    new ApiParam("id", id), new ApiParam("type", 2));
        }
    }

    public final void setBrand(MYBrand brand) {
        // A null brand is ignored, so a reused row keeps the previous brand, image and text.
        if (brand != null) {
            this.brand = brand;
            ImageLoader.load(this.brand.pic, iconView);
            this.nameView.setText(this.brand.name);
            // Colors the first N characters, where N is the digit count of item_nums: 128 gives
            // the range 0 to 3. This marks the number only when the formatted string starts with
            // it.
            SpannableString string = new SpanBuilder(ResourceUtils.getString(R.string.products_in_outlet, brand.item_nums), 0, String.valueOf(brand.item_nums).length()).color(R.color.app_color).build();
            this.amountView.setText(string);
        }
    }

    public final void setCancelCollectListener(CollectRemovalListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Exactly one of bottomLine and secondBottomLine is visible. A null show throws when it is
     * unboxed.
     */
    public final void setShowBottomLine(Boolean show){
        if(show){
            this.bottomLine.setVisibility(View.VISIBLE);
            this.secondBottomLine.setVisibility(View.GONE);
        }else{
            this.bottomLine.setVisibility(View.GONE);
            this.secondBottomLine.setVisibility(View.VISIBLE);
        }
    }

    public final void setShowTopLine(boolean show){
        if(show)
            this.topLine.setVisibility(View.VISIBLE);
        else
            this.topLine.setVisibility(View.GONE);
    }
}
