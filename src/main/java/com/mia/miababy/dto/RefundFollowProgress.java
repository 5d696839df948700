/*
 * Carries a refund's info and its progress entries, both nested under content; the list keeps the
 * order of the JSON array.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.RefundInfo;
import com.mia.miababy.model.RefundProgressInfo;

import java.util.ArrayList;

public class RefundFollowProgress extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public RefundInfo refund_info;
		public ArrayList<RefundProgressInfo> progress_list;
	}
}
