/*
 * Service branch: brand and branch names, address, phone, latitude and longitude as strings, and
 * distance text.
 */
package com.mia.miababy.model;

public class MYServiceProductBranchInfo extends MYData {
    public String brand_name;
    public String branch_name;
    public String branch_address;
    public String branch_phone;
    public String branch_latitude;
    public String branch_longitude;
    public String distance;
}
