/*
 * Response whose content lists orders as MYOrder entries under order_lists.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYOrder;

import java.util.ArrayList;

public class OrderCanReturnListDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<MYOrder> order_lists;
	}
}
