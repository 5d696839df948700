/*
 * Award name, description and image, plus a prize name.
 */
package com.mia.miababy.model;

public class ClearHappyReward extends MYData {
    public String award_name;
    public String award_desc;
    public String award_img;
    public String prize_name;
}
