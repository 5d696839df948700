/*
 * Carries a ServiceProductInfo as the response's content field.
 */
package com.mia.miababy.dto;


public class ServiceProductDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public ServiceProductInfo content;
}
