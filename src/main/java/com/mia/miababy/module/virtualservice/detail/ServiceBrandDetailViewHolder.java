/*
 * Shared settings and a per-type holder cache for the brand detail list rows. The constructor
 * converts fixed dp and sp sizes to pixels and loads the currency mark and the shop-usability
 * labels from resources. The label fields are static, so each new instance overwrites them for all
 * instances. getHolder creates at most one holder per row type and passes this object to it, so
 * every row of a given type shares that one holder.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.content.Context;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public final class ServiceBrandDetailViewHolder {


    public enum ItemType {
        ImageAndText, SubShop
    }

    /**
     * Static, so every constructor call overwrites these labels for all instances.
     */
    static String publicSignLabel;
    static String publicUsableLabel;
    static String partUsableLabel;

    /**
     * Public spacing values that start at 0 and are not set in the constructor.
     */
    public int sectionSpacing = 0;
    public int sectionPadding = 0;

    final String rmbFlag;
    Context context;
    int smallPadding;
    int mediumPadding;
    int thinPadding;
    /**
     * Pixel sizes computed once in the constructor from fixed dp and sp values.
     */
    int titleTextSize;
    /**
     * The price's description after the mark (as in "/time" of "99\u5143/time") is drawn at the
     * smaller size.
     */
    final String priceSplitMark = "\u5143";
    int priceDescTextSize;

    public ServiceBrandDetailViewHolder(Context context) {
        this.context = context;
        this.titleTextSize = DensityUtil.spToPx(14.0f);
        this.priceDescTextSize = DensityUtil.spToPx(12.0f);
        this.smallPadding = DensityUtil.dpToPixelSize(8.0f);
        this.mediumPadding = DensityUtil.dpToPixelSize(10.0f);
        this.thinPadding = DensityUtil.dpToPixelSize(2.0f);
        this.rmbFlag = context.getResources().getString(R.string.rmb_flag);
        partUsableLabel = context.getResources().getString(R.string.virtualservice_detail_brand_part_useable);
        publicUsableLabel = context.getResources().getString(R.string.virtualservice_detail_brand_public_useable);
        publicSignLabel = context.getResources().getString(R.string.virtualservice_detail_brand_public_sign);
    }

    private BrandDetailItemHolder imageAndTextHolder;
    private BrandDetailItemHolder subShopHolder;

    /**
     * Holders are created lazily on first request and then reused on every later call for the same
     * type; any other type would return null.
     */
    public final BrandDetailItemHolder getHolder(ItemType viewType) {
        BrandDetailItemHolder holder = null;
        switch (viewType) {
            case ImageAndText:
                if (this.imageAndTextHolder == null) {
                    this.imageAndTextHolder = new BrandDetailImageItemHolder(this);
                }
                holder = this.imageAndTextHolder;
                break;
            case SubShop:
                if (this.subShopHolder == null) {
                    this.subShopHolder = new VirtualServiceBrandItem(this);
                }
                holder = this.subShopHolder;
                break;
            default:
                break;
        }
        return holder;
    }
}
