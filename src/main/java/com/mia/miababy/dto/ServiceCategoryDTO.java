/*
 * Carries the service categories; the content object maps to categories, whose own categories list
 * holds them.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYServiceCategory;

import java.util.ArrayList;

public class ServiceCategoryDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	@SerializedName("content")
	public Categories categories;

	public static class Categories {
		public ArrayList<MYServiceCategory> categories;
	}
}
