/*
 * DTO for one trial item's detail, found under content.trial_item.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.TrialItem;

public class TrialCommodityDetailDto extends BaseDTO {
    public Content content;

    public class Content {
        public TrialItem trial_item;
    }
}
