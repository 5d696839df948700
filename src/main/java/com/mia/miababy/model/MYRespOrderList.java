/*
 * Holds one page of the order list response: the order count, the orders, and the real-name, red
 * bag icon and notice extras.
 */
package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class MYRespOrderList extends MYData {

    private static final long serialVersionUID = 5822521617047136270L;

	public int order_amount;
	public List<MYOrderInfos> order_infos;
	public OrderIndentifyInfo real_name_auth;
	public OrderRedBagIconInfo icon_info;
	public OrderNoticeInfo notice_infos;
    public String order_words;

    public MYRespOrderList() {
    	order_infos = new ArrayList<MYOrderInfos>();
    }
}
