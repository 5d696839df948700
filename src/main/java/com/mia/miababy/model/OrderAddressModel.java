/*
 * Recipient name and mobile with the address split over prov, city, area, town and address.
 */
package com.mia.miababy.model;

public class OrderAddressModel extends MYData {
    public String name;
    public String mobile;
    public String prov;
    public String city;
    public String area;
    public String town;
    public String address;
}
