/*
 * One return or exchange reason: an id and a display name.
 */
package com.mia.miababy.model;

public class ReturnReasonInfo extends MYData{
    private static final long serialVersionUID = 1L;

    /**
     * 原因ID
     */
    public String reason_id;

    /**
     * 原因名称
     */
    public String reason_name;

}
