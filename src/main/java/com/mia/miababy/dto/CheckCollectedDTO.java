package com.mia.miababy.dto;


public class CheckCollectedDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		/**
		 * 1 when the current user has collected the item.
		 */
		public int is_collected;
	}

	/**
	 * False when content is missing.
	 */
	public boolean isCollected() {
		return content != null && content.is_collected == 1;
	}
}
