/*
 * A touch listener for the notes filter fragment that never consumes an event. It always returns
 * false, so the touched view handles the event as usual.
 */
package com.mia.miababy.module.sns.search;

import android.view.MotionEvent;
import android.view.View;

final class NotesFilterTouchListener implements View.OnTouchListener {
    final MYGroupNotesFilterFragment fragment;

    NotesFilterTouchListener(MYGroupNotesFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
