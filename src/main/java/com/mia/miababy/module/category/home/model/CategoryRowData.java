/*
 * One row of categories, its brand and recommend flags, and its row position used to number
 * recommendation clicks.
 */
package com.mia.miababy.module.category.home.model;

import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MYData;

import java.util.List;

public final class CategoryRowData extends MYData {
    public boolean isBrand;
    public boolean isRecommend;
    public List<MYCategory> categories;
    public int rowIndex;
}
