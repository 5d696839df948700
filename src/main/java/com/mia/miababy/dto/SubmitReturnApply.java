/*
 * DTO returned after submitting a return application, carrying only an approve_msg string.
 */
package com.mia.miababy.dto;

public class SubmitReturnApply extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public ReturnApplyOrderId content;

    public static class ReturnApplyOrderId {
        public String approve_msg;
    }
}
