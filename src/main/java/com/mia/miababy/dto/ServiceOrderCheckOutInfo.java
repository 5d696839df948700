/*
 * Carries a service order's checkout data as the response's content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ServiceOrderCheckOutInfoContent;

public class ServiceOrderCheckOutInfo extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public ServiceOrderCheckOutInfoContent content;
}
