/*
 * Carries the collect counts in its content field.
 */
package com.mia.miababy.dto;

public class MYGroupCollectDTO extends BaseDTO {

    public MYGroupCollectDTO$Content content;
}
