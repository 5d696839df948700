/*
 * Callback that receives the text of a clicked search prompt item.
 */
package com.mia.miababy.module.search;

public interface PromptClickListener {
    void onPromptClick(String text);
}
