/*
 * Wraps a search result of product items plus a total; getItems returns the list, or null when
 * content is absent.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

public class GroupSearchDto extends BaseDTO {

    static class Wrapper {
        public ArrayList<MYProductInfo> items;
        public int total;

        private Wrapper() {}
    }

    public Wrapper content;

    public ArrayList<MYProductInfo> getItems() {
        return content != null ? content.items : null;
    }
}
