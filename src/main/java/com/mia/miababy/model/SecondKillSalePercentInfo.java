/*
 * Sold fraction as a float with its progress text.
 */
package com.mia.miababy.model;

public class SecondKillSalePercentInfo extends MYData {
    public float salePercent; // 0~1
    public String progressText;
}
