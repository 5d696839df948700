/*
 * Builds model objects by setting their fields directly and checks the values their getters
 * derive, with no Android runtime or parsing involved. The tests cover price strings, gift order,
 * the sale price and state read from the button list, option sizes, provider tokens and subject
 * wrappers.
 */
package com.mia.miababy.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ModelRulesTest {

    private static MYProductInfo product(double sale, double market, int stock) {
        MYProductInfo info = new MYProductInfo();
        info.sale_price = sale;
        info.market_price = market;
        info.stock_quantity = stock;
        return info;
    }

    private static ProductBuyButtonInfo button(int type) {
        ProductBuyButtonInfo button = new ProductBuyButtonInfo();
        button.type = type;
        return button;
    }

    @Test
    public void productPricesDiscountAndGiftOrder() {
        MYProductInfo half = product(50, 100, 0);
        // 50 of 100 gives 5 and 85 of 100 gives 8.5: the price ratio in tenths, with no trailing
        // .0.
        assertEquals("5", half.getDiscount());
        assertEquals("8.5", product(85, 100, 1).getDiscount());
        // Equal prices, or a market price of 0, give an empty string instead of a discount.
        assertEquals("", product(100, 100, 1).getDiscount());
        assertEquals("", product(10, 0, 1).getDiscount());
        // A sale price of 50.0 is shown as 50.
        assertEquals("50", half.getSalePrice());
        assertEquals("", half.getFirstPic());
        // With no pictures the first picture is an empty string, but the first sign is null.
        assertNull(half.getFirstSign());

        // Gifts in stock come before the sold-out ones.
        MYProductInfo inStock = product(1, 2, 3);
        ArrayList<MYProductInfo> gifts = new ArrayList<MYProductInfo>(Arrays.asList(half, inStock));
        // Stock 3 sorts ahead of stock 0.
        Collections.sort(gifts, new MYProductInfo.GiftComparator());
        assertTrue(gifts.get(0) == inStock);
        assertTrue(half.isSoldOut());
    }

    @Test
    public void saleInfoPicksThePriceAndTheButtonsOfItsKind() {
        MYProductDetailSaleInfo info = new MYProductDetailSaleInfo();
        info.saleInfo = new MYSaleInfo();
        info.saleInfo.sale_price = 99f;
        info.saleInfo.market_price = "120";
        // 99f shows as 99, and the market price string passes through unchanged.
        assertEquals("99", info.getProductSalePrice());
        assertEquals("120", info.getMarketPrice());

        info.grouponInfo = new MYGrouponInfo();
        info.grouponInfo.price = 79f;
        // A groupon price replaces the plain sale price.
        assertEquals("79", info.getProductSalePrice());
        info.secondKillInfo = new MYSecondKillInfo();
        info.secondKillInfo.active_price = 59.5f;
        // A second-kill price wins over the groupon one and keeps its decimal: 59.5.
        assertEquals("59.5", info.getProductSalePrice());
        assertFalse(info.isShowBuyAmount());

        assertFalse(info.toppickTestSale());
        info.button_list = new ArrayList<ProductBuyButtonInfo>(Arrays.asList(button(15), button(1)));
        // With no button list this is false; a type-15 button in the list makes it true.
        assertTrue(info.toppickTestSale());
        assertFalse(info.toppickNoCanBuy());
        // getBuyButtonList stamps the given sku onto the buttons; the second one shows it.
        assertEquals("sku1", info.getBuyButtonList("sku1").get(1).product_id);
        info.button_list.set(0, button(3));
        // Replacing the first button with type 3 makes the sale read as sold out.
        assertTrue(info.isSoldOut());
        assertFalse(info.isShowSpecifications());
    }

    @Test
    public void optionWithOnlyTheSingleSizeShowsNoSpecification() {
        MYProductSpecification.MYOptionInfo option = new MYProductSpecification.MYOptionInfo();
        MYProductSpecification.MYSizeInfo single = new MYProductSpecification.MYSizeInfo();
        single.item_size = "SINGLE";
        option.size_list = new ArrayList<MYProductSpecification.MYSizeInfo>(Collections.singletonList(single));
        // A list holding only the SINGLE size shows no specification; adding a second size turns
        // it on.
        assertFalse(option.isShowSpecification());
        option.size_list.add(new MYProductSpecification.MYSizeInfo());
        assertTrue(option.isShowSpecification());
    }

    @Test
    public void eachLoginProviderTokenCarriesItsAuthType() {
        // Each provider token comes with its auth type already set: WeChat 4, Weibo 2, QQ 3.
        assertEquals(4, new WeiXinToken().authtype);
        assertEquals(2, new WeiBoToken().authtype);
        assertEquals(3, new QQToken().authtype);
    }

    @Test
    public void recommendSubjectsKeepTheirType() {
        MYSubject subject = new MYSubject();
        ArrayList<RecommendSubjectData> list = RecommendSubjectData.changeMySubjectToRecommendSubjectData("column",
                new ArrayList<MYSubject>(Collections.singletonList(subject)));
        assertEquals(1, list.size());
        assertEquals("column", list.get(0).subjectType);
        // The wrapper holds the same subject instance, not a copy, and a null list gives an empty
        // result.
        assertTrue(list.get(0).subjectInfo == subject);
        assertTrue(RecommendSubjectData.changeMySubjectToRecommendSubjectData("column", null).isEmpty());
    }
}
