/*
 * Carries the payable amount, its descriptions, the countdown and server times, and the pay
 * methods offered for an order, and can strip WeChat from that list.
 */
package com.mia.miababy.model;

import com.mia.miababy.module.shopping.pay.PayMethodView.PayMethod;

import java.util.ArrayList;
import java.util.Iterator;

public class OrderPayPriceInfoContent extends MYData {

    private static final long serialVersionUID = -494473040555746205L;

    public Double pay_price;
    public String pay_desc;
    public String pay_wxact_desc;
    public ArrayList<PayMethodDetail> payinfo;
    public long order_time;
    public int pay_countdown_time;
    public long server_time;
    public String expire_time;
    public boolean baoshui;

    public String split_info;
    public int from_type;
    /**
     * Removes each entry whose pay method resolves to WeChat from payinfo itself, using the
     * iterator so removal mid-loop is legal, and returns that same list. A null list comes back as
     * null.
     */
    public ArrayList<PayMethodDetail> getNoWechatList() {
        if (payinfo != null && payinfo.size() > 0) {
            Iterator<PayMethodDetail> iterator = payinfo.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getPayMethod() == PayMethod.WeChat) {
                    iterator.remove();
                }
            }
        }
        return payinfo;
    }
}
