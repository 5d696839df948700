/*
 * Age match string plus its list of themes.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYBabyCycle extends MYData {
    public String match_age;
    public ArrayList<MYBabyCycleTheme> listing_info;
}
