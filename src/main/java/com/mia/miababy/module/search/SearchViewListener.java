/*
 * Events a search view reports to its host: cancel, focus, text change, submit, clear and
 * suggestion pick.
 */
package com.mia.miababy.module.search;

public interface SearchViewListener {

    void onCancel();
    void onFocus();
    void onTextChange(String text);
    void onSubmit(String text);
    void onClear();
    void onSuggestionPick(String suggestion);
}
