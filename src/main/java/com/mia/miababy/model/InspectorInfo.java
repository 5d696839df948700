/*
 * Inspector card: icon, name, role and info text.
 */
package com.mia.miababy.model;

public class InspectorInfo extends MYData {
    public String icon_pic;
    public String name;
    public String role;
    public String info;
}
