/*
 * Carries search suggestions: each item pairs a keyword with its narrower keywords, all under
 * content.relation_words.
 */
package com.mia.miababy.dto;

import java.util.ArrayList;

public class RelationWordsDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<RelationWordsItem> relation_words;
	}

	public static class RelationWordsItem {
		/**
		 * The suggested keyword.
		 */
		public String kw;
		/**
		 * Narrower keywords shown beside it.
		 */
		public ArrayList<String> relation_kw;
	}
}
