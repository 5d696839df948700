/*
 * Holds a response whose content carries the list of address entries for an order listing.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.OrderAddressModel;

import java.util.ArrayList;

public class OrderListAddress extends BaseDTO {
    public OrderListAddressWrapper content;

    public static class OrderListAddressWrapper {
        public ArrayList<OrderAddressModel> address_info;
    }
}
