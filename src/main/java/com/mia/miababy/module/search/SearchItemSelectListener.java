package com.mia.miababy.module.search;

public interface SearchItemSelectListener {
    /**
     * Called with the selected word and its position in the list.
     */
    void onWordSelected(String word, int position);
}
