/*
 * DTO for viewing a refund, pairing the order object with its refund record inside one content
 * wrapper so both are read from the same response.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ServiceOrderInfo;
import com.mia.miababy.model.ServiceRefundInfo;

/**
 * 查看退款 dto
 */
public class ServiceOrderRefundDTO extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public ServiceOrderRefundWrapper content;

    public static class ServiceOrderRefundWrapper {
        public ServiceOrderInfo order_info; //订单数据对象
        public ServiceRefundInfo return_info;//退款数据对象
    }
}
