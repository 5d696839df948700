package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

public class SearchHotSubjectDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<MYSubject> topic_list;
		/**
		 * A format with the user count and the keyword, in that order.
		 */
		public String topic_desc;
		public String topic_user_count;
		/**
		 * A format with the knowledge count and the keyword.
		 */
		public String knowledge_desc;
		public String knowledge_total;
		public ArrayList<MYSubject> knowledge_list;
		/**
		 * A format with the user count, the total and the keyword.
		 */
		public String koubei_desc;
		public String koubei_user_count;
		public String koubei_total;
		public ArrayList<MYSubject> koubei_list;
		public ArrayList<MYSubject> recommend_list;
	}
}
