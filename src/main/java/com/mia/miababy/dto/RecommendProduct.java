/*
 * Carries a RecommendProductContent as the response's content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.RecommendProductContent;

public class RecommendProduct extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public RecommendProductContent content;
}
