/*
 * A reply whose content is a BabyInfoDTO$BabyInfoData wrapping one BabyInfo.
 */
package com.mia.miababy.dto;


public class BabyInfoDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public BabyInfoDTO$BabyInfoData content;
}
