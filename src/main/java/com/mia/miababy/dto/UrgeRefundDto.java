/*
 * Response wrapper whose content carries a single msg string.
 */
package com.mia.miababy.dto;

public class UrgeRefundDto extends BaseDTO {

    public Content content;

    public class Content {
        public String msg;
    }

}
