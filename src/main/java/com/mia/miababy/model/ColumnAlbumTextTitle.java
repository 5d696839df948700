/*
 * Text title row for an album, holding only the title string.
 */
package com.mia.miababy.model;

public class ColumnAlbumTextTitle extends MYData {
    public String title;
}
