package com.mia.miababy.dto;


public class AliPayRequest extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * The signed order string handed to the Alipay SDK.
	 */
	public String content;
}
