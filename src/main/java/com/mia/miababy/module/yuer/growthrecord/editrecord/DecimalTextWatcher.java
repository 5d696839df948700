/*
 * Cleans up decimal input as the user types into a YuerUnitEditView. The watcher only acts in
 * onTextChanged, where it checks the current text in a fixed order: repeated points, then more
 * than two decimals, then a bare point, then a leading zero. Each fix writes the corrected text
 * back to the view and moves the caret to its end. It also replaces the local copy, so the checks
 * that follow see the corrected value.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.text.Editable;
import android.text.TextWatcher;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class DecimalTextWatcher implements TextWatcher {
    final YuerUnitEditView editView;

    DecimalTextWatcher(YuerUnitEditView editView) {
        this.editView = editView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    // Keeps a single decimal point with at most two decimal places and no leading zeros.
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // i is taken from the text as typed. Rebuilding keeps everything before the first
            // point, so i still marks that point after the rebuild.
            int i = s.toString().indexOf(".");
            if (i != s.toString().lastIndexOf(".")) {
                // split drops trailing empty strings, so "1.2." gives ["1","2"] and is rebuilt as
                // "1.2". For "1..", only the point after the first piece survives, giving "1.".
                String[] arr = s.toString().split("\\.");
                StringBuilder builder = new StringBuilder();
                for (int j = 0; j < arr.length; j++) {
                    builder.append(arr[j]);
                    if (j == 0) {
                        builder.append(".");
                    }
                }
                s = builder.toString();
                this.editView.setText(builder.toString());
                this.editView.setSelection(builder.length());
                AppUtils.showToastRes(R.string.yuer_growth_format_error);
            }
            // Counts the characters after the first point. For "3.145", i is 1 and 5 - 1 - 1 = 3,
            // so the text is cut to indexOf(".") + 3 characters: "3.14".
            if (s.length() - 1 - i > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                this.editView.setText(s);
                this.editView.setSelection(s.length());
            }
        }
        // Text that is only a point becomes "0.", and the caret goes after the point at index 2.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            this.editView.setText(s);
            this.editView.setSelection(2);
        }
        // Text that starts with "0" and has a second character other than a point is cut back to
        // "0". For example, "05" becomes "0", while "0.5" is left as it is.
        if ((s.toString().startsWith("0")) && (s.toString().trim().length() > 1) && (!s.toString().substring(1, 2).equals("."))) {
            this.editView.setText(s.subSequence(0, 1));
            this.editView.setSelection(1);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

}
