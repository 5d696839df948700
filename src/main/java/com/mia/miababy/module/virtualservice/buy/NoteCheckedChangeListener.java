package com.mia.miababy.module.virtualservice.buy;

import android.widget.CompoundButton;

/**
 * The checkbox option (no smoking) keeps its value in the note: "1" when checked, "0" otherwise.
 */
final class NoteCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ServiceProductCheckOutEditText editText;

    NoteCheckedChangeListener(ServiceProductCheckOutEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (editText.noteInfo != null) {
            editText.noteInfo.value = isChecked ? "1" : "0";
        }
    }
}
