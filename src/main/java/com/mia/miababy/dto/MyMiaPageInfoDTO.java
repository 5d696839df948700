/*
 * Response whose content is one MyMiaPageInfo model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MyMiaPageInfo;

public class MyMiaPageInfoDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public MyMiaPageInfo content;
}
