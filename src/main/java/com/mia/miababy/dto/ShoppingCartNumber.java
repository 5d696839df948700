package com.mia.miababy.dto;


/**
 * Reply to adding to the cart; the callers act on the code alone.
 */
public class ShoppingCartNumber extends BaseDTO {
	private static final long serialVersionUID = 1L;
}
