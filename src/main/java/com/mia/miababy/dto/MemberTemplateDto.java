package com.mia.miababy.dto;

public class MemberTemplateDto extends BaseDTO
{
	/**
	 * Null when the response has no content object; check before use.
	 */
	public MemberTemplateDto$MemberTemplate content;
}
