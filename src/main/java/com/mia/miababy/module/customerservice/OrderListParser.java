/*
 * Flattens an order list response into one ChatOrder per product. The code walks each group, each
 * order in the group and each product in the order, and every product becomes one row. Each row
 * carries its order's code, creation time and status name plus the product's id, name, picture and
 * sale price.
 */
package com.mia.miababy.module.customerservice;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RespOrderList;
import com.mia.miababy.model.MYOrder;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.module.base.ListRequestListener;
import com.mia.miababy.module.base.RequestCallback;
import com.mia.miababy.module.customerservice.model.ChatOrder;

import java.util.ArrayList;

final class OrderListParser extends ListRequestListener {

	OrderListParser(RequestCallback callback) {
		super(callback);
	}

	@Override
	protected final ArrayList parseData(BaseDTO result) {
		RespOrderList respList = (RespOrderList) result;
		ArrayList<ChatOrder> list = null;
		// A null response or missing content or order groups returns null rather than an empty
		// list.
		if (respList != null && respList.content != null && respList.content.order_infos != null) {
			list = new ArrayList<>();
			for (MYOrderInfos infos : respList.content.order_infos) {
				// Null nested lists are skipped, so a group or an order without items adds no rows
				// but does not stop the others.
				if (infos.order_infos != null) {
					for (MYOrder order : infos.order_infos) {
						if (order.itemInfos != null) {
							for (MYOrderProductInfo info : order.itemInfos) {
								ChatOrder chatOrder = new ChatOrder();
								chatOrder.orderCode = order.order_code;
								// orderStatusTime is read with no null check, so every order that
								// has items needs it. An order with 3 products gives 3 rows
								// sharing the same code, time and status.
								chatOrder.orderTime = order.orderStatusTime.CreateOrderTime;
								chatOrder.status = order.orderStatusTime.status_name;
								chatOrder.productId = info.item_id;
								chatOrder.name = info.name;
								chatOrder.imageUrl = info.pic;
								chatOrder.price = info.sale_price;

								list.add(chatOrder);
							}
						}
					}
				}
			}
		}

		return list;
	}

}
