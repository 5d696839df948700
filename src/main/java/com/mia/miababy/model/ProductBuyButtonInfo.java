/*
 * Describes a buy button on a product page by a numeric type plus its texts and color, and answers
 * through type checks what the button allows. Several checks overlap, so one type can match more
 * than one of them.
 */
package com.mia.miababy.model;

import java.io.Serializable;

public class ProductBuyButtonInfo implements Serializable {
    public int type; // 按钮类型
    public String display_text; // 按钮主显示文案
    public String display_main_text; // 显示文案
    public String display_main_text2; // 显示文案2
    public String display_son_text; // 按钮副显示文案
    public int bg_color; // 按钮背景色
    public String product_id;
    public int buyActionType; //BuyPromotion.BuyActionType，为了和按钮区分是否可以直接购买（单品,满赠等）不允许加入购物车
    /**
     * 是否是商品预约按钮
     * @return
     */
    public boolean isSubscribe() {
        // Covers the seckill reserve type 13 and both product reserve types: 19 to reserve and 20
        // to cancel.
        return this.type == 13 || type == 19 || type == 20;
    }

    /**
     * 是否是无法点击
     * @return
     */
    public boolean isNotClick() {
        // The union of the types in isNoCanBuy (3, 4, 14) and the toppick checks (16, 17).
        return type == 3 || type == 4 || type == 14 || type == 16 || type == 17;
    }

    /**
     * 是否可以加入购物车
     * @return
     */
    public boolean isAddCart() {
        return type == 1 || type == 5;
    }

    /**
     * 是否能直接购买
     * @return
     */
    public boolean isDirectCheckout() {
        return type == 2;
    }

    /**
     * 是否能米豆结算
     * @return
     */
    public boolean isMiBeanCheckout() {
        return type == 11;
    }

    /**
     * 秒杀预约按钮
     * @return
     */
    public boolean isSecondKillSubscribe() {
        return type == 13;
    }

    /**
     * 秒杀开抢按钮
     * @return
     */
    public boolean isSecondKillBuy() {
        return type == 12;
    }

    public boolean isGrouponBuy() {
        // Types 6, 7, 8, 10 and 18 count as group buys; 9 is not among them.
        return type == 6 || type == 7 || type == 8 || type == 10 || type == 18;
    }

    public boolean isSubscribeProduct() {
        return type == 19;
    }

    public boolean isCancelSubscribeProduct() {
        return type == 20;
    }

    public boolean isNoCanBuy() {
        return type == 3 || type == 4 || type == 14;
    }

    public boolean toppickNotBuy()
    {
        return type == 16 || type == 17;
    }

    /**
     * Matches the same types, 16 and 17, as toppickNotBuy.
     */
    public boolean toppickNoCanBuy()
    {
        return type == 16 || type == 17;
    }
    public boolean toppickTestSale()
    {
        return type == 15;
    }
}
