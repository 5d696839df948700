package com.mia.miababy.dto;


/**
 * Reply to the sensitive-word check; only code and alert are read.
 */
public class CheckSensitiveWordDto extends BaseDTO {
	private static final long serialVersionUID = 1L;
}
