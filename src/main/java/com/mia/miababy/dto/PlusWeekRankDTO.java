/*
 * Response whose content is one PlusWeekRankInfo model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusWeekRankInfo;

public class PlusWeekRankDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public PlusWeekRankInfo content;
}
