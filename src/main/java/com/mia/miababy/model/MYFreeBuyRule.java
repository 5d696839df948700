/*
 * Free-buy rule tip and detail text.
 */
package com.mia.miababy.model;

public class MYFreeBuyRule extends MYData {
    public String tip;
    public String detail;
}
