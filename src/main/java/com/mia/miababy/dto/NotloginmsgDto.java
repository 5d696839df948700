/*
 * Response whose content is a plain string message.
 */
package com.mia.miababy.dto;


public class NotloginmsgDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public String content;
}
