package com.mia.miababy.dto;


public class AddressUpdateDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * The saved address id after an add, or "true"/"false" after a delete.
	 */
	public String content;
}
