/*
 * Flattens a response of parent orders into a list of child order rows. Each child gets a copy of
 * its parent's code, total price and cancel and pay flags, so each row can act on its parent.
 */
package com.mia.miababy.module.virtualservice.order;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceOrderDTO;
import com.mia.miababy.model.ServiceOrderInfo;
import com.mia.miababy.model.ServiceSuperiorOrderInfo;
import com.mia.miababy.module.base.ListRequestListener;
import com.mia.miababy.module.base.RequestCallback;

import java.util.ArrayList;

final class ServiceOrderListParser extends ListRequestListener {

	final ServiceOrderListInfoFragment fragment;

	public ServiceOrderListParser(ServiceOrderListInfoFragment fragment, RequestCallback callback) {
		super(callback);
		this.fragment = fragment;
	}

	@Override
	protected final ArrayList parseData(BaseDTO baseDTO) {

		ServiceOrderDTO orderDTO = (ServiceOrderDTO)baseDTO;
		ArrayList list = new ArrayList();
		// A missing response, content or order list yields an empty list.
		if(orderDTO == null || orderDTO.content == null || orderDTO.content.order_infos == null)
			return list;

		ArrayList<ServiceSuperiorOrderInfo> superOrderList = orderDTO.content.order_infos;

		for (ServiceSuperiorOrderInfo superInfo: superOrderList) {
			for (ServiceOrderInfo info: superInfo.order_lists) {
				info.super_order_code = superInfo.superior_code;
				info.orderAllPayPic = superInfo.pay_all_price;
				info.is_show_cancel = superInfo.is_show_cancel;
				info.is_show_pay = superInfo.is_show_pay;

				// After each row is added, the first unpaid child of a parent with several
				// children ends that parent's loop. With three children where the first is unpaid,
				// only that child is listed, marked to show the parent code; if all three are
				// paid, all three are listed.
				list.add(info);

				// 未支付的拆分订单只显示一条，并显示父订单号
				if (!info.isPay() && superInfo.order_lists.size() > 1) {
					info.isShowSuperOrderCode = true;
					break;
				}
			}
		}

		return list;
	}
}
