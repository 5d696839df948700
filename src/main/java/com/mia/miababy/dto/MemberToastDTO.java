/*
 * Carries the toast type and info in its content field.
 */
package com.mia.miababy.dto;

public class MemberToastDTO extends BaseDTO {

    public MemberToastDTO$Content content;

}
