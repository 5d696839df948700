/*
 * Holds a response whose content carries the list of member entries for management.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusMemberItem;

import java.util.ArrayList;

public class PlusMemberManagerListDTO extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<PlusMemberItem> member_list;
    }
}
