/*
 * Carries the mibean value in its content field.
 */
package com.mia.miababy.dto;

public class MemberExchangeDTO extends BaseDTO {
    public MemberExchangeDTO$Content content;
}
