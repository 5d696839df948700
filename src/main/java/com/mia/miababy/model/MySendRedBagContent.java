/*
 * Sent red-bag page with notice texts, a total and the share records, starting with an empty list.
 */
package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class MySendRedBagContent extends MYData {
    private static final long serialVersionUID = 1L;
    public String notice;
    public String bind_notice;
    public String bind_link_text;
    public List<MyRedBagShareInfo> redbag_share_lists;
    public Integer total;

    public MySendRedBagContent() {
        redbag_share_lists = new ArrayList<>();
    }
}
