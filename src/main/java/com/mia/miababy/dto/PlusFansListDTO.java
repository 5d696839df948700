/*
 * Holds a response whose content carries the list of fan member entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusMemberItem;

import java.util.ArrayList;

public class PlusFansListDTO extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<PlusMemberItem> fans_list;
    }
}
