/*
 * DTO listing the user's own trial items under content.trial_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.TrialItem;

import java.util.ArrayList;

public class TrialMyTrialDto extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<TrialItem> trial_list;
    }

}
