/*
 * Carries a ShoppingCartInfoContent as the response's content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ShoppingCartInfoContent;

public class ShoppingCartInfo extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public ShoppingCartInfoContent content;
}
