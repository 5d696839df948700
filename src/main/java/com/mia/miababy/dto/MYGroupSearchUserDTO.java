/*
 * Carries the user search results in its content field.
 */
package com.mia.miababy.dto;

public class MYGroupSearchUserDTO extends BaseDTO {

    public MYGroupSearchUserDTO$Content content;
}
