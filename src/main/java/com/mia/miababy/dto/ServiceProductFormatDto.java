/*
 * Carries a ServiceProductFormatInfo as the response's content field.
 */
package com.mia.miababy.dto;


public class ServiceProductFormatDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public ServiceProductFormatInfo content;
}
