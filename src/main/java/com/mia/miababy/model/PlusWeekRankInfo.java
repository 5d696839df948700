/*
 * Weekly rank page: rank and luck images, luck url, and sale and invite rankings of one shared
 * type.
 */
package com.mia.miababy.model;

public class PlusWeekRankInfo extends MYData {
    public MYImage rank_img;
    public MYImage luck_img;
    public String luck_url;
    public PlusWeekRankItemInfo sale_rank;
    public PlusWeekRankItemInfo invite_rank;
}
