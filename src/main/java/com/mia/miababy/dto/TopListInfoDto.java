/*
 * Carries a top list page under content: title, background picture, counts, the ranked entries and
 * share info, with lists null when absent.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.TopListInfo;

import java.util.ArrayList;

public class TopListInfoDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public String title;
		public String back_pic;
		public int total_sku;
		public int comment_num;
		public ArrayList<TopListInfo> rank_list;
		public ArrayList<MYShareContent> share_info;
	}
}
