/*
 * Input filter for the ID field. It rejects any inserted text that does not fully match the regex,
 * showing an error toast, and caps the field at 18 characters.
 */
package com.mia.miababy.module.personal.certify;

import android.text.InputFilter;
import android.text.Spanned;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

public final class PatternLengthFilter implements InputFilter {
    private String pattern;

    private int maxLength;
    
    private int errorResId;

    public PatternLengthFilter(String pattern) {
        super();
        this.pattern = pattern;
        this.maxLength = 18;
        this.errorResId = R.string.certify_id_number_input_error;
    }



    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result = null;
        if(this.pattern == null || source.toString().matches(this.pattern)){
            // Room left after the replacement. Example: with 16 characters in the field, nothing
            // selected and "123" pasted, 2 characters of room remain, so "12" is kept.
            int maxLength = this.maxLength - (dest.length() - (dend - dstart));
            if (maxLength <= 0) {
                result = "";
            } else if (maxLength >= end - start) {
                result = null;
            } else {
                maxLength = start + maxLength;
                // Cuts one character short rather than split a surrogate pair; if nothing then
                // remains, nothing is inserted.
                if (Character.isHighSurrogate(source.charAt(maxLength - 1))) {
                    --maxLength;
                    if (maxLength == start) {
                        return "";
                    }

                    return source.subSequence(start, maxLength);
                }
                result = source.subSequence(start, maxLength);
            }
        } else {
            // A deletion has an empty source, which fails the '+' pattern and lands here without a
            // toast; returning "" still lets the deletion through.
            if (end - start > 0) {
                AppUtils.showToastRes(this.errorResId);
            }
            result = "";
        }
        return result;
    }
}
