/*
 * Ranking entry pairing a user with achievement text and a count string.
 */
package com.mia.miababy.model;

public class ClearHappyRankUser extends MYData {
    public MYUser user_info;
    public String user_achievement_desc; // 含一个 %s，填入 koubei_num
    public String koubei_num;
}
