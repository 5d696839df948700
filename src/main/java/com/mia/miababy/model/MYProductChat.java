/*
 * Product chat entry holding only its URL.
 */
package com.mia.miababy.model;

public class MYProductChat extends MYData {
    public String url;
}
