package com.mia.miababy.module.customerservice.model;

import com.mia.miababy.model.MYData;

/*
* 订单商品
*/
public final class ChatOrder extends MYData {

    /**
     * One product line of an order: shown by ChatOrderView and sent by ChatManager.sendOrderMessage.
     */
    public String orderCode;
    public String orderTime;
    public String status;
    public String productId;
    public String name;
    public String imageUrl;
    public String price;
    public String url;
}
