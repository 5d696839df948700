/*
 * Header row descriptor: type picks the row kind, and outlet is set only by the two-argument
 * constructor, staying null otherwise.
 */
package com.mia.miababy.model;

public class OutletHeaderData extends MYData {
    public int type; // 0 选择栏, 1 筛选, 2 倒计时, 3 更多优惠券
    public MYOutlet outlet;

    public OutletHeaderData(int type) {
        this.type = type;
    }

    public OutletHeaderData(int type, MYOutlet outlet) {
        this.type = type;
        this.outlet = outlet;
    }
}
