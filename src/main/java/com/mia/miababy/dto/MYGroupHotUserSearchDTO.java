/*
 * Carries the hot user list in its content field.
 */
package com.mia.miababy.dto;

public class MYGroupHotUserSearchDTO extends BaseDTO {

    public MYGroupHotUserSearchDTO$Content content;
 }
