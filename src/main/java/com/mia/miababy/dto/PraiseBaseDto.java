/*
 * Response whose content holds whether it is fancied by me and the fancied count.
 */
package com.mia.miababy.dto;


public class PraiseBaseDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public boolean fancied_by_me;
		public int fancied_count;
	}
}
