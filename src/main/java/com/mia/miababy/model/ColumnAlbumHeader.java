package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class ColumnAlbumHeader extends MYData {
    public ArrayList<MYUser> userList;
}
