/*
 * Column web entry holding only the URL string to show.
 */
package com.mia.miababy.model;

public class ColumnWebData extends MYData {
    public String url;
}
