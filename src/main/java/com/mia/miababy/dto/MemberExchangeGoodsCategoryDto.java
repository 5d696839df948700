/*
 * Carries member info, banners and categories in its content field.
 */
package com.mia.miababy.dto;

public class MemberExchangeGoodsCategoryDto extends BaseDTO {

    public MemberExchangeGoodsCategoryDto$Content content;

}
