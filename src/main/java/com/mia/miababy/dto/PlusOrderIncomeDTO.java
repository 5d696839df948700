/*
 * Holds a response whose content carries the list of order income details.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.OrderIncomeInfo;

import java.util.ArrayList;

public class PlusOrderIncomeDTO extends BaseDTO {
	public Content content;

	public class Content {
		public ArrayList<OrderIncomeInfo> detail_list;
	}
}
