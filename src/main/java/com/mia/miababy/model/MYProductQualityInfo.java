/*
 * Quality description text and its link.
 */
package com.mia.miababy.model;

public class MYProductQualityInfo extends MYData {
    public String quality_desc;
    public String url;
}
