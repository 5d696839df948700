/*
 * Wraps a response whose content holds a single delivery address string.
 */
package com.mia.miababy.dto;

public class ClearHappyUserDeliveryAddressDto extends BaseDTO {

    public class Content {
        public String dst_address;
    }

    public Content content;
}
