/*
 * Carries hot knowledge subjects, nested at content.knowledge_list, in the order of the JSON
 * array.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

public class SearchHotKnowledgeDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<MYSubject> knowledge_list;
	}
}
