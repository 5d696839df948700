/*
 * Carries the knowledge categories a search offers, nested at content.categorys, in the order of
 * the JSON array.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.KnowledgeCategoryInfo;

import java.util.ArrayList;

public class SearchKnowledgeCategoryDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<KnowledgeCategoryInfo> categorys;
	}
}
