/*
 * Album reference holding only a title string.
 */
package com.mia.miababy.model;

public class ColumnAlbum extends MYData {
    public String title;
}
