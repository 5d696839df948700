/*
 * Album header content: the list of users it shows.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ColumnAlbumHeader extends MYData {
    public ArrayList<MYUser> userList;
}
