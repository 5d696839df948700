/*
 * One category attribute value as an id and display name pair.
 */
package com.mia.miababy.model;

public class CategoryAttrValue extends MYData {
    public String attrValueId;
    public String attrValueName;
}
