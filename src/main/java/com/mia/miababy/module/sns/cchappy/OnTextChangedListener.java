/*
 * Callback that takes the new text as a String when the text changes.
 */
package com.mia.miababy.module.sns.cchappy;

public interface OnTextChangedListener {
    void onTextChanged(String text);
}
