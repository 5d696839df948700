/*
 * A named part with an integer type code.
 */
package com.mia.miababy.model;

public class MYStorePart extends MYData {
    public int type;
    public String name;
}
