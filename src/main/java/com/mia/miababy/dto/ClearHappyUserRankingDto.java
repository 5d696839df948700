/*
 * Wraps a ranking response: a list of ranked users plus the banner's background colour, text
 * colour and description text.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ClearHappyRankUser;

import java.util.ArrayList;

public class ClearHappyUserRankingDto extends BaseDTO {

    public class Content {
        public ArrayList<ClearHappyRankUser> rank_users;
        public String rank_back_color;//榜单横幅背景颜色（格式：#ffffff）
        public String rank_desc_color;//榜单横幅描述颜色（格式：#ffffff）
        public String rank_desc;//榜单横幅描述（格式： 距离结果公布还有12天~）
    }

    public Content content;

}
