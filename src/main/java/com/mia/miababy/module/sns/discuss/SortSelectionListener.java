/*
 * Receives the tag string of the option chosen in ReplySortDialog before the dialog closes.
 */
package com.mia.miababy.module.sns.discuss;

public interface SortSelectionListener {
    void onSortSelected(String sortType);
}
