package com.mia.miababy.model;

public class OrderButtonInfo extends MYData {

    public static final int TYPE_CHANGE_ARRESS = 1;
    public static final int TYPE_CANCEL = 2;
    /**
     *  1.BTN_TYPE_CHANGE_ARRESS ? 修改地址
     *  2.BTN_TYPE_CANCEL        ? 取消购买
     *  3.BTN_TYPE_GOTO_PAY      ? 去付款
     *  4.BTN_TYPE_VIEW_LOGICES  ? 查看物流
     *  5.BTN_TYPE_CONFIREM_RECEIVE ? 确认收货
     *  6.BTN_TYPE_REPUTATE ? 去口碑
     *  7.BTN_TYPE_GROUPON ? 查看拼团
     *  8.BTN_TYPE_REMIAND ? 再次提醒
     *  9.BTN_TYPE_DELAY ? 延长收货
     *  11.BTN_TYPE_TOOPIC? 去专题
     */
    public static final int TYPE_VIEW_LOGICES = 4;
    public static final int TYPE_CONFIREM_RECEIVE = 5;
    public static final int TYPE_REPUTATE = 6;
    public static final int TYPE_GROUPON = 7;
    public static final int TYPE_REMIAND = 8;
    public static final int TYPE_DELAY = 9;
    public static final int TYPE_TOOPIC = 11;

    public int type;
    public String name;

    public boolean isPayButton() {
        return type == 3;
    }
}
