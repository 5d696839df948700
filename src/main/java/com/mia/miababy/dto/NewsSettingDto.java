/*
 * Holds a response whose content carries the list of push setting entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.NewsSetting;

import java.util.ArrayList;

public class NewsSettingDto extends BaseDTO {

    public Content content;

    public class Content {
        public ArrayList<NewsSetting> push_setting_list;
    }
}
