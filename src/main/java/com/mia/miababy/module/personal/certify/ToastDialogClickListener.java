/*
 * Positive button of the member prompt dialog. It closes the dialog, focuses the real-name field
 * with the cursor after any existing text, and toggles the soft keyboard so the user can type the
 * name.
 */
package com.mia.miababy.module.personal.certify;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;

final class ToastDialogClickListener implements DialogInterface.OnClickListener {
    final MemberToastCallback callback;

    ToastDialogClickListener(MemberToastCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Editable text = this.callback.activity.realNameInput.getEditText().getText();
        this.callback.activity.realNameInput.getEditText().requestFocus();
        this.callback.activity.realNameInput.getEditText().setSelection(text.toString().length());

        InputMethodManager imm = (InputMethodManager)this.callback.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
