/*
 * Section title held as a list item for the group search adapter, together with a reference to
 * that adapter.
 */
package com.mia.miababy.module.search;

import com.mia.miababy.model.MYData;

public final class SearchGroupTitle extends MYData {
    final HomeSearchGroupAdapter adapter;
    public String title;

    public SearchGroupTitle(HomeSearchGroupAdapter adapter, String title) {
        this.adapter = adapter;
        this.title = title;
    }


}
