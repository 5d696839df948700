package com.mia.miababy.dto;

/**
 * plus信息返回类
 */
public class MYUserPlusInfoDTO extends BaseDTO {

    /**
     * Null when the response has no content object; check before use.
     */
    public MYUserPlusInfoDTO$MYUserPlus content;
}
