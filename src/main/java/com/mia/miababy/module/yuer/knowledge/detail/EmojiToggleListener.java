/*
 * Forwards every check change of the emoji toggle to the detail activity's toggleEmoji, which
 * toggles the emoji popup; the new checked state itself is ignored.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import android.widget.CompoundButton;

final class EmojiToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final ParentingKnowledgeDetailActivity activity;

    EmojiToggleListener(ParentingKnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.toggleEmoji();
    }
}
