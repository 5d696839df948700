/*
 * Response whose content lists the son categories as CategoryContentInfo and the top-list infos of
 * rank_recommend_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CategoryContentInfo;
import com.mia.miababy.model.MYProductTopListInfo;

import java.util.ArrayList;

public class CategorySecondDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<CategoryContentInfo> son_category;
		public ArrayList<MYProductTopListInfo> rank_recommend_list;
	}
}
