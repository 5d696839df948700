/*
 * A reply carrying one MYActive as active_info inside content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYActive;

public class ActiveDetailDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public MYActive active_info;
	}
}
