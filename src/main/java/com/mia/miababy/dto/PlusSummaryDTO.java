/*
 * Holds the membership summary response: the increase counts and the top tips shown with them.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusDataInfo;
import com.mia.miababy.model.PlusTopTips;

/**
 * MIA+我的统计
 */
public class PlusSummaryDTO extends BaseDTO {
    public Content content;

    public class Content {
        public PlusDataInfo plus_increase_count;
        public PlusTopTips top_tips_info;
    }

}
