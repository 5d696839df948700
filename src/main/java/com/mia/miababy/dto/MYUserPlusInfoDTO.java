/*
 * Its content is a nested MYUserPlus holding one MYUserPlusInfo under the user_plus_info key.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYUserPlusInfo;

/**
 * plus信息返回类
 */
public class MYUserPlusInfoDTO extends BaseDTO {

    public MYUserPlus content;

    public static class MYUserPlus extends MYData
    {
        public MYUserPlusInfo user_plus_info;

        public MYUserPlus()
        {
        }
    }
}
