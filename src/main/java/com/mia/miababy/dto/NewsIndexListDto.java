/*
 * Holds a response whose content carries a list of news items.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYNewsInfo;

import java.util.ArrayList;

public class NewsIndexListDto extends BaseDTO{

    public Content content;

    public class Content{
        public ArrayList<MYNewsInfo> news_list;
    }
}
