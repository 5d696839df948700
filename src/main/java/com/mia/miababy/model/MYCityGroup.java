/*
 * Cities grouped under one initial letter.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYCityGroup extends MYData {
    public String initial;
    public ArrayList<MYCity> city_list;
}
