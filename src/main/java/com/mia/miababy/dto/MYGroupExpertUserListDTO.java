/*
 * Carries the expert user list in its content field.
 */
package com.mia.miababy.dto;

public class MYGroupExpertUserListDTO extends BaseDTO {

    public MYGroupExpertUserListDTO$Content content;
}
