/*
 * DTO for applying for a return: its wrapper carries the order items being returned, the return
 * reasons to choose from and the amount that was paid.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ServiceOrderItem;
import com.mia.miababy.model.ServiceOrderReturnResean;

import java.util.ArrayList;

/**
 * 申请退售后 dto
 */
public class ServiceOrderApplyReturnDTO extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public ServiceOrderApplyReturnWrapper content;

    public static class ServiceOrderApplyReturnWrapper {
        public ArrayList<ServiceOrderItem> item_infos; //申请退货商品信息列表
        public ArrayList<ServiceOrderReturnResean> reason;//退货原因
        public double pay_price;//支付金额
    }
}
