/*
 * Carries one slogan string, nested at content.group_slogan.
 */
package com.mia.miababy.dto;


public class SearchSloganDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public String group_slogan;
	}
}
