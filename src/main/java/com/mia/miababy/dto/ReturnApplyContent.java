/*
 * Carries a ReturnApply as the response's content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ReturnApply;

public class ReturnApplyContent extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public ReturnApply content;
}
