package com.mia.miababy.dto;


/**
 * Reply to the verify-code check of the Alipay binding.
 */
public class AliAccountParamDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * The authorization info string that starts the Alipay authorization.
	 */
	public String content;
}
