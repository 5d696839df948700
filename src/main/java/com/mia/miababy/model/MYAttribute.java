/*
 * Key, value and detail strings for one attribute.
 */
package com.mia.miababy.model;

public class MYAttribute extends MYData {
    public String key;
    public String value;
    public String detail;
}
