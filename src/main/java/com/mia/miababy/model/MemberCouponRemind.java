/*
 * A batch code with a remind finish time held as a long; it does not extend MYData.
 */
package com.mia.miababy.model;

public class MemberCouponRemind {
    public String batch_code;
    public long remind_finish_date;
}
