/*
 * Carries a serial number as a plain string in content.
 */
package com.mia.miababy.dto;


public class UnionPaySerialNumber extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public String content;
}
