package com.mia.miababy.module.sns.publish.main;

/**
 * Notified with a tag's text, which SearchHistoryHeaderView trims first.
 */
public interface OnTagClickListener {

    void onTagClick(String label);
}
