/*
 * Pairs a key label with a text input in one LinearLayout row; setParameterKey sets both the key
 * and its label, and getParameter returns the key with the trimmed input.
 */
package com.mia.miababy.module.developer.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;

public final class ParameterRowView extends LinearLayout {

    private TextView keyLabel;
    private EditText valueInput;
    private String parameterKey;

    public ParameterRowView(Context context) {
        super(context);

        // 5 dp is converted to pixels for the screen density and applied on all four sides.
        final int padding = DensityUtil.dpToPx(5.0F);
        this.setPadding(padding, padding, padding, padding);

        this.keyLabel = new TextView(context);
        this.valueInput = new EditText(context);
        this.addView(this.keyLabel);
        this.addView(this.valueInput, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public final Pair<String, String> getParameter() {
        final String value = this.valueInput.getText().toString().trim();
        // Whitespace-only input trims to empty and yields null; e.g. key "uid" with input "  42 "
        // gives the pair ("uid", "42").
        if (TextUtils.isEmpty(value)) return null;
        return Pair.create(this.parameterKey, value);
    }

    public final void setParameterKey(String key) {
        this.parameterKey = key;
        // The label shows the key followed by a full-width colon.
        this.keyLabel.setText(key + "：");
    }
}
