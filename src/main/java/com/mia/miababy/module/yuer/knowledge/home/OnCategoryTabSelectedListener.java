/*
 * Called with the tapped tab's category; KnowledgeCategoryAdapter implements it.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import com.mia.miababy.model.KnowledgeCategoryInfo;

interface OnCategoryTabSelectedListener {
			
	public void onCategorySelected(KnowledgeCategoryInfo category);
}
