/*
 * Carries the ResetMethods a reply offers, as content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ResetMethods;

public class ResetPasswordMethod extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public ResetMethods content;
}
