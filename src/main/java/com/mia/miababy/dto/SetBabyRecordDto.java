/*
 * DTO for setting a baby record, whose content returns a single accurate_day string.
 */
package com.mia.miababy.dto;

public class SetBabyRecordDto extends BaseDTO {

    public class Content {
        // 宝宝记录
        public String accurate_day;
    }

    public Content content;
}
