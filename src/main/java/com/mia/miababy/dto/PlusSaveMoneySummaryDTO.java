/*
 * Holds the savings summary: the total saved as a string, plus top tips.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusTopTips;

/**
 * MIA+我的省钱统计
 */
public class PlusSaveMoneySummaryDTO extends BaseDTO {
	public Content content;

	public class Content {
		public String total_saving;
		public PlusTopTips top_tips_info;
	}
}
