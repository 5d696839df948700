package com.mia.miababy.dto;


/**
 * Reply to saving the Alipay authorization; only code and alert are read.
 */
public class AliAccountDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;
}
