/*
 * Response whose content is one PlusRankList model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusRankList;

public class PlusRankListDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public PlusRankList content;
}
