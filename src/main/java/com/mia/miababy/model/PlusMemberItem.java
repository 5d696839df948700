package com.mia.miababy.model;

/**
 * 会员管理/收入明细
 */
public class PlusMemberItem extends MYData {

    /**
     * Amount and user_id are kept as strings, not parsed numbers.
     */
    public String amount; // 收益
    public String nick_name; // 昵称
    public String member_icon; // 头像
    public String user_id; // 用户id
    public String note;

}
