/*
 * Carries an MYCartCount as the response's content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYCartCount;

public class ShoppingCartCount extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public MYCartCount content;
}
