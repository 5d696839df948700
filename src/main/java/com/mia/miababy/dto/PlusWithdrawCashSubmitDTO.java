package com.mia.miababy.dto;


public class PlusWithdrawCashSubmitDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		/**
		 * The amount paid out after tax, in yuan.
		 */
		public double arrival_price;
		public double taxation_price;
	}
}
