/*
 * Response whose content wraps a list of user bought records under the key items.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYUserBoughtRecord;

import java.util.ArrayList;

public class ClearHappyProductListDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<MYUserBoughtRecord> items;
	}
}
