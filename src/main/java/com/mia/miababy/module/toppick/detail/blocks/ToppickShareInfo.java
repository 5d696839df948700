/*
 * Flattens a product and its sale info into the strings a share needs, in one static factory. The
 * price text comes either from the first sale button or from a formatted sale price. Groupon
 * fields take precedence over second-kill fields, and any field whose branch is not taken stays
 * null.
 */
package com.mia.miababy.module.toppick.detail.blocks;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductDetailInfo;
import com.mia.miababy.model.MYProductDetailSaleInfo;

public final class ToppickShareInfo {
    public String id;
    public String title;
    public String itemFullName;
    public String nameAdded;
    public String priceText;
    public String firstPic;
    public String factoryName;
    public String shareDesc;
    public String grouponMinPerson;
    public String grouponPrice;
    public String marketPriceText;
    public String secondKillPrice;
    public String secondKillDesc;

    /**
     * Both arguments must be non-null, since their fields are read without checks.
     */
    public static ToppickShareInfo fromProduct(final MYProductDetailInfo product, final MYProductDetailSaleInfo saleInfo) {
        final ToppickShareInfo shareInfo = new ToppickShareInfo();
        shareInfo.id = product.id;
        final String name = product.name;
        // The brand name and product name are joined by one space, so brand "A" and name "B" give
        // "A B"; with no brand the title is the name alone.
        shareInfo.title = ((product.brand != null) ? (product.brand.name + " ") : "") + name;
        shareInfo.itemFullName = product.item_full_name;
        shareInfo.nameAdded = product.name_added;
        if (saleInfo.saleInfo != null && (saleInfo.toppickTestSale() || saleInfo.toppickNoCanBuy())) {
            // For a test sale or a product that cannot be bought, the first button's display text
            // replaces the price, so button_list must hold at least one entry in that case.
            shareInfo.priceText = saleInfo.button_list.get(0).display_text;
        } else {
            shareInfo.priceText = ResourceUtils.formatString(R.string.toppick_product_share_sale_price, new Object[] { ResourceUtils.getString(R.string.rmb_flag) + saleInfo.getProductSalePrice() });
        }
        shareInfo.factoryName = product.pick_factory_name;
        shareInfo.firstPic = product.getFirstPic();
        shareInfo.shareDesc = product.share_desc;
        // Groupon is checked first, so a product flagged both ways fills only the groupon fields
        // and leaves secondKillPrice and secondKillDesc null.
        if (saleInfo.isGrouponProduct()) {
            shareInfo.marketPriceText = ResourceUtils.formatString(R.string.toppick_product_share_groupon_market_price, new Object[] { saleInfo.getMarketPrice() });
            shareInfo.grouponMinPerson = ResourceUtils.formatString(R.string.groupon_product_min_person, new Object[] { saleInfo.grouponInfo.min_person });
            shareInfo.grouponPrice = "¥" + saleInfo.grouponInfo.getPrice();
        } else {
            if (saleInfo.isSecondKillProduct()) {
                shareInfo.secondKillPrice = "¥" + saleInfo.secondKillInfo.getSalePrice();
                shareInfo.marketPriceText = ResourceUtils.getString(R.string.rmb_flag) + saleInfo.getMarketPrice();
                // Once the second kill has started a fixed share text is used; before that the
                // info's remaining_title is used.
                shareInfo.secondKillDesc = (saleInfo.secondKillInfo.isStart() ? ResourceUtils.getString(R.string.product_second_kill_share_desc) : saleInfo.secondKillInfo.remaining_title);
            }
        }
        return shareInfo;
    }
}
