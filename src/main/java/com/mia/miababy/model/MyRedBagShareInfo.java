/*
 * One shared red bag with its amount, validity, share time, button text and share contents;
 * share_info starts as an empty list.
 */
package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class MyRedBagShareInfo extends MYData {
    private static final long serialVersionUID = 1L;
    public float money;
    public String share_id;
    public String subtitle;
    public String use_starttime;
    public String use_endtime;
    public String share_time;
    public String row_notice;
    public String share_button_text;
    public String share_wap_url;

    public Integer is_expired;
    public List<MYShareContent> share_info;

    public MyRedBagShareInfo() {
        share_info = new ArrayList<>();
    }

    /**
     * Null or any value other than 1 reads as not expired.
     */
    public boolean isExpired() {
        return is_expired != null && is_expired == 1;
    }

}
