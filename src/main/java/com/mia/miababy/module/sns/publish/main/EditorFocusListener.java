/*
 * Records which of RichTextEditor's text fields most recently gained focus and forwards that gain
 * to the editor's own focus listener, if one is set. Focus losses are ignored, so lastFocusEdit
 * keeps the last focused field.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.View;

import com.vanniktech.emoji.EmojiEditText;

final class EditorFocusListener implements View.OnFocusChangeListener {
    final RichTextEditor editor;

    EditorFocusListener(RichTextEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            editor.lastFocusEdit = (EmojiEditText) v;
            if (editor.focusChangeListener != null) {
                editor.focusChangeListener.onFocusChange(v, hasFocus);
            }
        }
    }
}
