/*
 * Holds a news category response whose content carries sub tabs, a page of news items and an
 * offset kept as a string.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYNewsCategoryTab;
import com.mia.miababy.model.MYNewsInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsCategoryListDto extends BaseDTO{

    public Content content;

    public class Content implements Serializable {
        public ArrayList<MYNewsCategoryTab> sub_tab;
        public ArrayList<MYNewsInfo> news_list;
        public String offset;
    }

}
