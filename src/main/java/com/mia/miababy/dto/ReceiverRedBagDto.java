/*
 * Carries a red bag reply: the list of receive records and the share info, both nested under
 * content and null when absent.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYRedBagReceive;
import com.mia.miababy.model.MyRedBagShareInfo;

import java.util.ArrayList;

public class ReceiverRedBagDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<MYRedBagReceive> redbag_receive_list;
		public MyRedBagShareInfo redbag_share_info;
	}
}
