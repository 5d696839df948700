/*
 * Carries the expert profile list in its content field.
 */
package com.mia.miababy.dto;

public class MYGroupExpertListDTO extends BaseDTO {

    public MYGroupExpertListDTO$Content content;
}
