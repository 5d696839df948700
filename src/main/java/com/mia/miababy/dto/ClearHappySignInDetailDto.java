/*
 * Holds a sign-in detail response whose content groups the user, two counters, a notice, a day
 * count and a per-day subject calendar.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ClearHappyPerDaySubject;
import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

public class ClearHappySignInDetailDto extends BaseDTO {
    public class SignInDetailInfo {
        public MYUser user_info;

        public int koubei_num;//口袋值
        public int mibean_num;//我的米豆
        public String mark_notice;
        public int apart_days; // 距离结果公布时间
        public int is_first_pub;//"0":第一次没发表"1"：已发表
        public ArrayList<ClearHappyPerDaySubject> mark_calendar;

        /**
         * Only the value 1 yields true; 0 and any other number give false.
         */
        public boolean isFirstPub() {
            return is_first_pub == 1;
        }
    }

    public SignInDetailInfo content;
}
