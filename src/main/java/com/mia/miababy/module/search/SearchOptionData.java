/*
 * A selectable option for CategorySearchAdapter. checked comes from the constructor, and visible
 * starts false.
 */
package com.mia.miababy.module.search;

import com.mia.miababy.model.MYData;

public final class SearchOptionData extends MYData {
    public boolean checked;
    public boolean visible;
    final CategorySearchAdapter owner;

    public SearchOptionData(CategorySearchAdapter owner, boolean selected) {
        this.owner = owner;
        this.checked = selected;
    }
}
