package com.mia.miababy.dto;


public class ChoosePromotion extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * True when the order is paid; null when the server sent none.
	 */
	public Boolean content;
}
