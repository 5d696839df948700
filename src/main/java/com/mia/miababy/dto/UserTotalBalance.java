/*
 * Response whose content carries only the total balance, kept as a string.
 */
package com.mia.miababy.dto;

public class UserTotalBalance extends BaseDTO {

	private static final long serialVersionUID = 1L;
	
	public TotalBalanceWrapper content;
	
	public static class TotalBalanceWrapper {
		public String total_balance;
	}

}
