/*
 * Score conversion record: goods, score source and date.
 */
package com.mia.miababy.model;

public class MYScoreConvertInfo extends MYData {
    public String convert_goods;
    public String spend_source;
    public String convert_date;
}
