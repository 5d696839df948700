/*
 * A reply for one page of income: the total, the SubjectRewardInfo rows and the next page's
 * offset, all inside content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SubjectRewardInfo;

import java.util.ArrayList;

public class ActcuteIncomeDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public float total_income;
		public ArrayList<SubjectRewardInfo> income_list;
		/**
		 * Where the next page starts.
		 */
		public int offset;
	}
}
