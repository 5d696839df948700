/*
 * Pairs an integer position with a SpannableString title in a MYData subtype; both fields are
 * public and mutable.
 */
package com.mia.miababy.module.search;

import android.text.SpannableString;

import com.mia.miababy.model.MYData;

public final class SearchSpannableData extends MYData {
    public int position;
    public SpannableString title;

    public SearchSpannableData(int position, SpannableString title) {
        this.position = position;
        this.title = title;
    }
}
