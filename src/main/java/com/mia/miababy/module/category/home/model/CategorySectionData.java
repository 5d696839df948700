/*
 * Section title and "more" link URL read by CategorySectionView; either may be empty.
 */
package com.mia.miababy.module.category.home.model;

import com.mia.miababy.model.MYData;

public final class CategorySectionData extends MYData {

    public String title;
    public String moreUrl;

    public CategorySectionData(String title, String moreUrl) {
        this.title = title;
        this.moreUrl = moreUrl;
    }
}
