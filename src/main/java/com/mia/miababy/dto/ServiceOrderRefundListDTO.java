/*
 * DTO for the refund list, which sits under content as refund_list, so a reader checks content for
 * null before reaching the list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ServiceOrderRefundInfo;

import java.util.ArrayList;

public class ServiceOrderRefundListDTO extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public ServiceOrderRefundListWrapper content;

    public static class ServiceOrderRefundListWrapper {
        public ArrayList<ServiceOrderRefundInfo> refund_list;
    }
}
