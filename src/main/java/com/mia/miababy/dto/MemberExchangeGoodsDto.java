/*
 * Carries the exchange item list in its content field.
 */
package com.mia.miababy.dto;

public class MemberExchangeGoodsDto extends BaseDTO {

    public MemberExchangeGoodsDto$Content content;

}
