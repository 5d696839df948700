/*
 * Carries a knowledge search under content: category labels, the matching subjects and the hot
 * knowledge, each list null when absent.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

public class SearchKnowledgeDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<MYLabel> category_labels;
		public ArrayList<MYSubject> subject_list;
		public ArrayList<MYSubject> hot_knowledge;
	}
}
