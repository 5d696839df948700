/*
 * Order list item carrying notice and tip strings on top of the order list base type.
 */
package com.mia.miababy.model;

public class EmptyInfo extends OrderListbaseInfo {
    public String notice;
    public String tip;
}
