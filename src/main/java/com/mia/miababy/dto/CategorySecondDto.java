package com.mia.miababy.dto;

import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MYProductTopListInfo;

import java.util.ArrayList;

public class CategorySecondDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<MYCategory> son_category;
		public ArrayList<MYProductTopListInfo> rank_recommend_list;
	}
}
