/*
 * Sale section of a product detail: which price source applies and what the buy buttons allow.
 * Non-null secondKillInfo or grouponInfo marks the product kind, and saleInfo backs the plain
 * case. The sale price getter tries second-kill, then groupon, then saleInfo; the button checks
 * all read only the first entry of button_list, so a null or empty list makes each of them false.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.mia.miababy.utils.NumberFormatUtils;

import java.util.ArrayList;

public class MYProductDetailSaleInfo extends MYData {
    public MYSaleInfo saleInfo;
    public MYGrouponInfo grouponInfo;
    public MYSecondKillInfo secondKillInfo;
    public MYGrouponModularInfo group_modular_info;
    public ArrayList<ProductBuyButtonInfo> button_list; // 购买按钮
    public String item_choosed_size;
    public String item_choosed_string; // 已选规格文案，无规格时为空
    public double show_price;

    public boolean isGrouponProduct() {
        return grouponInfo != null;
    }

    public boolean isSecondKillProduct() {
        return secondKillInfo != null;
    }

    /**
     * Delegates the toppick test to saleInfo; a null saleInfo yields false.
     */
    public boolean isToppickProduct() {
        return saleInfo != null && saleInfo.isToppick();
    }

    /**
     * Null or empty button_list gives null, so every caller here null-checks; later buttons are
     * never consulted.
     */
    private ProductBuyButtonInfo getFirstButton() {
        return button_list == null || button_list.isEmpty() ? null : button_list.get(0);
    }

    public boolean toppickTestSale() {
        ProductBuyButtonInfo button = getFirstButton();
        return button != null && button.toppickTestSale();
    }

    public boolean toppickNoCanBuy() {
        ProductBuyButtonInfo button = getFirstButton();
        return button != null && button.toppickNoCanBuy();
    }

    /**
     * 妈咪拣货商品且不可购买（未通过测评）
     */
    public boolean isToppickUnqualified() {
        // Both must hold: saleInfo reports toppick and the first button reports not buyable.
        return isToppickProduct() && toppickNoCanBuy();
    }

    /**
     * 按钮类型 3：已售罄
     */
    public boolean isSoldOut() {
        ProductBuyButtonInfo button = getFirstButton();
        return button != null && button.type == 3;
    }

    public boolean isShowSoldOutRecommend() {
        return isSoldOut();
    }

    public boolean isShowSpecifications() {
        // TextUtils.isEmpty treats null and the empty string alike, so either returns false.
        return !TextUtils.isEmpty(item_choosed_string);
    }

    /**
     * 秒杀和拼团每次只能买一件
     */
    public boolean isShowBuyAmount() {
        return !isSecondKillProduct() && !isGrouponProduct();
    }

    /**
     * Writes skuId into product_id of every button in place and returns that same list, not a
     * copy; a null list is returned as null with nothing written.
     */
    public ArrayList<ProductBuyButtonInfo> getBuyButtonList(String skuId) {
        if (button_list != null) {
            for (ProductBuyButtonInfo button : button_list) {
                button.product_id = skuId;
            }
        }
        return button_list;
    }

    /**
     * 秒杀价、拼团价或售价，不带 ¥
     */
    public String getProductSalePrice() {
        // Order matters: a product with both secondKillInfo and grouponInfo set shows the
        // second-kill price.
        if (isSecondKillProduct()) {
            return secondKillInfo.getSalePrice();
        }
        if (isGrouponProduct()) {
            return grouponInfo.getPrice();
        }
        // Falls back to the empty string when no price source exists.
        return saleInfo == null ? "" : saleInfo.getSalePrice();
    }

    public String getMarketPrice() {
        // Groupon is checked before second-kill here, the reverse of getProductSalePrice, so with
        // both set the groupon market price is returned.
        if (isGrouponProduct()) {
            return grouponInfo.getMarketPrice();
        }
        if (isSecondKillProduct()) {
            return NumberFormatUtils.format(secondKillInfo.market_price);
        }
        // Returns the empty string when saleInfo is null; this branch formats through formatString
        // rather than format.
        return saleInfo == null ? "" : NumberFormatUtils.formatString(saleInfo.market_price);
    }
}
