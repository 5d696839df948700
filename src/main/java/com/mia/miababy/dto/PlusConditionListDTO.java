/*
 * Holds a response whose content carries a list of conditions, each reduced to a name.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

import java.util.ArrayList;

public class PlusConditionListDTO extends BaseDTO {

    public PlusConditionList content;

    public class PlusConditionList extends MYData {
        public ArrayList<PlusConditionInfo> condition_list;
    }

    public class PlusConditionInfo extends MYData {
        public String name;
    }
}
