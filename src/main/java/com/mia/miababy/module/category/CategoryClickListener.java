/*
 * Callback for a category tap, given the category and its position.
 */
package com.mia.miababy.module.category;

import com.mia.miababy.model.MYCategory;

public interface CategoryClickListener {
	public void onCategoryClick(MYCategory category, int position);
}
