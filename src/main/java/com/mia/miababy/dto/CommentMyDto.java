/*
 * Wraps a response whose content carries one list of comments under comment_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYComment;

import java.util.ArrayList;

public class CommentMyDto extends BaseDTO {

    public class Content {
        public ArrayList<MYComment> comment_list;
    }

    public Content content;

}
