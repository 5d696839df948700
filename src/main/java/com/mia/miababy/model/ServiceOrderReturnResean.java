/*
 * A return reason name with an isSelected flag.
 */
package com.mia.miababy.model;

public class ServiceOrderReturnResean extends MYData {
    public String reason_name;
    public boolean isSelected;
}
