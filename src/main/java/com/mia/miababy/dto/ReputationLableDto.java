/*
 * Carries a ReputationLableInfo as the response's content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ReputationLableInfo;

public class ReputationLableDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public ReputationLableInfo content;
}
