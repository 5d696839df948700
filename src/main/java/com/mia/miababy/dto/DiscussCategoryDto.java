/*
 * Wraps a response whose content carries a list of navigation tabs under navList.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYGroupNavigationTab;

import java.util.ArrayList;

public class DiscussCategoryDto extends BaseDTO {

    public class Content {
        public ArrayList<MYGroupNavigationTab> navList;
    }

    public Content content;

}
