/*
 * Received red-bag page with notice texts, a total and the red bags; an object built by this
 * constructor starts with an empty, non-null list.
 */
package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class MyReceivedRedBagContent extends MYData {
    private static final long serialVersionUID = 1L;
    public String notice;
    public String bind_notice;
    public String bind_link_text;
    public List<MyRedBag> redbag_lists;
    public Integer total;

    public MyReceivedRedBagContent() {
        redbag_lists = new ArrayList<>();
    }
}
