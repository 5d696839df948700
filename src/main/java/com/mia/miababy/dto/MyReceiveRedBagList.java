/*
 * Response whose content is a MyReceivedRedBagContent model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MyReceivedRedBagContent;

public class MyReceiveRedBagList extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public MyReceivedRedBagContent content;
}
