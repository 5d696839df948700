/*
 * Wraps a response whose content carries one list of users under user_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

public class FollowUserRecommendDto extends BaseDTO {

    public class Content {
        public ArrayList<MYUser> user_list;
    }

    public Content content;

}
