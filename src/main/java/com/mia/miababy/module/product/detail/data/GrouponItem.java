/*
 * An item for the groupon price block. The factory fills it from the sale info's groupon data, and
 * adds the commission text only when the inner sale info exists.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYProductMark;

import java.util.ArrayList;

/** 拼团信息 */
public final class GrouponItem extends ProductDetailItem {
    public String price;
    public String marketPrice;
    public String priceTag;
    public ArrayList<MYProductMark> signLists;
    /**
     * Copied as-is from groupon_end_time.
     */
    public long endTime;
    public String totalPerson; // 几人团
    public String soldText; // 团购已售
    public String grouponNotice; // 团购公告
    public String commissionProportion;//佣金比例
    public String commissionNote;//佣金备注
}
