/*
 * Free-order status for a group-buy order: texts, status and type.
 */
package com.mia.miababy.model;

public class GrouponOrderFreeInfo extends MYData {
    public String status_txt;
    public String sign_txt;
    public int status;
    public int type;//拼家种类（1：普通拼团 2：专场拼团 3：领取免单拼团）

    public boolean isFreeGrouponSuccess(){
        // Only status 1 counts as success.
        return status == 1;
    }

    public boolean isHelpGroupon(){
        return type == 3;
    }
}
