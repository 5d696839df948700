/*
 * DTO for a single service order's detail, with the order object nested under content as
 * order_info.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ServiceOrderInfo;

public class ServiceOrderDetailDTO extends BaseDTO {
	private static final long serialVersionUID = 12665987844L;
	
	public ServiceOrderDetailWrapper content;

	public static class ServiceOrderDetailWrapper {

		public ServiceOrderInfo order_info; //订单数据对象
	}
}
