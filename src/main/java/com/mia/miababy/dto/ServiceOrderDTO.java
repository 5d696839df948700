/*
 * DTO for the service order list, holding an order count and the list of order entries, each a
 * ServiceSuperiorOrderInfo.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ServiceSuperiorOrderInfo;

import java.util.ArrayList;

/**
 * 服务订单列表 dto
 */
public class ServiceOrderDTO extends BaseDTO {
    public ServiceOrderWrapper content;

    public static class ServiceOrderWrapper {
        public long order_count;
        public ArrayList<ServiceSuperiorOrderInfo> order_infos;

    }
}
