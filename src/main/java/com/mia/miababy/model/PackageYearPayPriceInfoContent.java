/*
 * Order id, pay price and expiry strings plus a baoshui flag.
 */
package com.mia.miababy.model;

public class PackageYearPayPriceInfoContent extends MYData {
    public String mOrderId;
    public String pay_price;
    public String expire_time;
    public boolean baoshui;
}
