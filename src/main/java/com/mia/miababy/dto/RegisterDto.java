/*
 * Carries the RegisterInfo a register reply returns, as content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.RegisterInfo;

public class RegisterDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public RegisterInfo content;
}
