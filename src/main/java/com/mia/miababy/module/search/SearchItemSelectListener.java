package com.mia.miababy.module.search;

public interface SearchItemSelectListener {
    /**
     * Called with a scheme and a redirect type when a word is selected.
     */
    void onWordSelected2TwoButton(String scheme, int redirectType);
}
