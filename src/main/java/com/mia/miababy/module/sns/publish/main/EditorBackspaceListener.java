/*
 * Passes every backspace key-down in one of RichTextEditor's text fields to editor.onDelete,
 * together with that field.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class EditorBackspaceListener implements View.OnKeyListener {
    final RichTextEditor editor;

    EditorBackspaceListener(RichTextEditor editor) {
        this.editor = editor;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            EditText editText = (EditText) v;
            editor.onDelete(editText);
        }
        // Returning false leaves the key unconsumed, so the field still performs its normal
        // deletion.
        return false;
    }
}
