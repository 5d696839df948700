/*
 * Receives the child categories that KnowledgeCategoryAdapter passes on when a tab is selected.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import com.mia.miababy.model.KnowledgeCategoryInfo;

import java.util.ArrayList;

interface OnCategoriesLoadedListener {

	public void onCategoriesLoaded(ArrayList<KnowledgeCategoryInfo> categories);
}
