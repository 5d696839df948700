/*
 * Response whose content wraps a single MYOrderStatusInfo under return_status_info.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYOrderStatusInfo;

public class OrderReturnStatusInfoDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public MYOrderStatusInfo return_status_info;
	}
}
