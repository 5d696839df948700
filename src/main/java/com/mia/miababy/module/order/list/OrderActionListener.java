/*
 * Callbacks a host implements to hear of changed orders, order actions, a chosen delivery address
 * and refresh requests.
 */
package com.mia.miababy.module.order.list;

import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.model.OrderAddressModel;

public interface OrderActionListener {
    void onOrdersLoaded(MYOrderInfos orderInfos);
    void onOrderAction(MYOrderInfos order, int type);
    void onAddressSelected(String orderCode, OrderAddressModel order);
    void onRefreshRequested();
}
