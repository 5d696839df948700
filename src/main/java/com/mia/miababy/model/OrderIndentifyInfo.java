/*
 * An order list entry, through OrderListbaseInfo, that carries one tip string.
 */
package com.mia.miababy.model;

public class OrderIndentifyInfo extends OrderListbaseInfo {
    public String tip;
}
