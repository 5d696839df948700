/*
 * Holds a page of comments plus their total count.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

public class CommentList extends MYData {
    private static final long serialVersionUID = -1820676681640541893L;

    public Integer total;//共计品论
    public ArrayList<MYComment> comment_info;

    /**
     * Each comment is refreshed in place and the list keeps its identity; a null list is skipped.
     */
    public void updatePoolData() {
        if (comment_info != null) {
            for (MYComment data : comment_info) {
                data.updatePoolData();
            }
        }
    }
}
