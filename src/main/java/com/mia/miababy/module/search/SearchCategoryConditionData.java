/*
 * List item model that carries category condition extensions to the product adapter;
 * SearchProductCallback wraps it in a MultipleItem of type 10 spanning two columns.
 */
package com.mia.miababy.module.search;

import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

public final class SearchCategoryConditionData extends MYData {
	final HomeSearchProductAdapter adapter;
	public ArrayList<CategoryDto.CategoryConditionExt> conditions;

	public SearchCategoryConditionData(HomeSearchProductAdapter adapter, ArrayList<CategoryDto.CategoryConditionExt> conditions) {
		this.adapter = adapter;
		this.conditions = conditions;
	}
}
