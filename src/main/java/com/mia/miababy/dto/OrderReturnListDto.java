/*
 * Response whose content holds a list of return status infos and the text of one button.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYOrderStatusInfo;

import java.util.ArrayList;

public class OrderReturnListDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<MYOrderStatusInfo> return_status_lists;
		public String button_text;
	}
}
