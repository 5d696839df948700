/*
 * Gson-mapped plus-membership details: plan type, WeChat contact data, renewal and college links,
 * and tutor settings.
 */
package com.mia.miababy.model;

public class MYUserPlusInfo extends MYData {
    public int plus_type;
    public String plus_user_name;
    public String wechat_nickname;
    public String wechat_icon;
    public String wechat_qr_code;//二维码
    public String renew_url; //续费地址
    public String expires; //到期时间
    public String invited_info; //分享信息
    public String wechat_code;
    public int tutor_switch;
    public String college_url;

    public String customer_service_id;  // Plus 系统会员客服聊天ID
    public boolean has_tutor; // 是否添加老师

    /**
     * plus_type values above 2 count as super plus; for example 3 is super, 2 is not.
     */
    public boolean isSuperPlus() {
        return this.plus_type > 2;
    }

    public boolean isShowTutor() {
        return tutor_switch == 1;
    }
}
