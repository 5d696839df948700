/*
 * DTO for submitting a return application, whose only payload is the return_id string.
 */
package com.mia.miababy.dto;

/**
 * 提交退货申请 dto
 */
public class ServiceOrderSubmitDTO extends BaseDTO{
    private static final long serialVersionUID = 1L;

    public ServiceOrderSubmitWrapper content;

    public static class ServiceOrderSubmitWrapper {
        public String return_id;
    }
}
