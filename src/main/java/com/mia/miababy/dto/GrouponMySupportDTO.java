/*
 * Pairs a supported group-buy's info with its share details under a single content object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponDetailShareInfo;
import com.mia.miababy.model.SupportGrouponInfo;

public class GrouponMySupportDTO extends BaseDTO {

	public class Content {
		public SupportGrouponInfo groupon_info;
		public GrouponDetailShareInfo share_info;
	}

	public Content content;
}
