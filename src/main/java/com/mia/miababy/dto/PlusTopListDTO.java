/*
 * Holds the best seller ranking response, whose content carries the list of ranking entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.TopListInfo;

import java.util.ArrayList;

/**
 * MIA+Plus热销排行
 */
public class PlusTopListDTO extends BaseDTO {
    public PlusTopList content;

    public class PlusTopList extends MYData {
        public ArrayList<TopListInfo> rank_list;
    }
}
