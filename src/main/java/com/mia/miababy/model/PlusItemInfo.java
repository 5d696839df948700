/*
 * A plus product with name, picture, price, promotion range, extend_f value and share info.
 */
package com.mia.miababy.model;

public class PlusItemInfo extends MYData {
    public String name;
    public String pic;
    public double price;
    public String promotion_range;
    public String extend_f; // 加密的 plus 佣金
    public PlusShareInfo plus_share_info;
}
