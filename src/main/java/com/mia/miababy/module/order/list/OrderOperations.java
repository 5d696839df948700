/*
 * Static helpers for two order-list actions: paying for an unpaid order group and asking the
 * server to hurry shipment. openPayment copies the group's data into a CheckOutResult and opens
 * the pay screen. remindShipment posts to the remind endpoint and leaves the reply to
 * RemindDeliverCallback.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;

import com.mia.miababy.api.OrderApi;
import com.mia.miababy.dto.OrderAlertDto;
import com.mia.miababy.model.CheckOutResult;
import com.mia.miababy.model.MYOrder;
import com.mia.miababy.model.MYOrderDeliveryInfo;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.module.shopping.pay.MYPayActivity;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderOperations {

	public static void openPayment(Context context, final MYOrderInfos order, double pay_price) {
		EventTracker.onEventOrderListAlreadyPaidClick();
		final CheckOutResult checkOutResult = new CheckOutResult();
		checkOutResult.pay_price = pay_price;
		checkOutResult.mPayTimeCountdown = order.pay_time_countdown;
		checkOutResult.superior_code = order.superior_code;
		// The creation time is read from the group itself, but it is copied only when the group
		// has an order list.
		if (order.order_infos != null) {
			checkOutResult.mOrderCreateTime = order.order_time;
		}
		final ArrayList<MYOrderDeliveryInfo> list = new ArrayList<MYOrderDeliveryInfo>();
		// Builds one delivery entry per order, holding only its order code; with no orders the
		// list stays empty, not null. Example: a group with orders A and B gives two entries.
		if (order.order_infos != null) {
			for (MYOrder orderInfo : order.order_infos) {
				MYOrderDeliveryInfo deliveryInfo = new MYOrderDeliveryInfo();
				deliveryInfo.order_code = orderInfo.order_code;
				list.add(deliveryInfo);
			}
		}
		checkOutResult.send_with_delivery = list;
		// Only an is_groupon value of exactly 1 counts as a group buy.
		boolean isGroupon = order.is_groupon == 1;
		ActivityNavigator.openPay(context,
				checkOutResult,
				false,
				MYPayActivity.PayType.Product,
				isGroupon);
	}
	/**
	 * 	催发货
	 * 
	 * @param orderNumber
	 *            催发货的单据id 母子单则为母单id
	 * @param isParentCode
	 *            是否是父单id
	 */
	public static void remindShipment(String orderNumber, boolean isParentCode) {
		EventTracker.onEventOrderRemindShipClick();
		final RemindDeliverCallback callback = new RemindDeliverCallback();
		final HashMap<String, Object> params = new HashMap<String, Object>();
		// Exactly one key is sent, chosen by isParentCode.
		if (isParentCode) {
			params.put("superior_order_code", orderNumber);
		} else {
			params.put("order_code", orderNumber);
		}
		OrderApi.requestWithParams("/order/remindDeliver/", OrderAlertDto.class, callback, params);
	}
	
}
