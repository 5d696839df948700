package com.mia.miababy.module.sns.reputation;

/**
 * Told the id of the tag picked in the list header, to filter the list by it.
 */
public interface OnTagClickListener {
    void onTagClick(String tagId);
}
