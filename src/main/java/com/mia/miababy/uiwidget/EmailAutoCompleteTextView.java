/*
 * Suggests full mail addresses in a drop-down as the user types, but only after setisAuto(true).
 * On each filter pass it takes the text before the first '@', appends every domain in the fixed
 * list, and installs a fresh adapter of those addresses. The normal filtering then runs against
 * that new adapter.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text field that, once setisAuto(true) is called, offers the typed name with common mail
 * domains (name@qq.com, name@163.com...) in a drop-down.
 */
public class EmailAutoCompleteTextView extends AutoCompleteTextView {

    private static final String[] MAIL_DOMAINS = {"@qq.com", "@163.com", "@126.com", "@sina.com", "@gmail.com"};

    private boolean isAuto;

    public EmailAutoCompleteTextView(Context context) {
        super(context);
        // A threshold of 1 lets suggestions appear from the first typed character.
        setThreshold(1);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThreshold(1);
    }

    public void setisAuto(boolean auto) {
        this.isAuto = auto;
    }

    @Override
    public boolean enoughToFilter() {
        // While auto is off this returns false, so no drop-down shows however long the text is.
        return isAuto && super.enoughToFilter();
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        String input = text.toString();
        int at = input.indexOf('@');
        String name = at < 0 ? input : input.substring(0, at);
        List<String> emails = new ArrayList<>();
        for (String domain : MAIL_DOMAINS) {
            emails.add(name + domain);
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, emails));
        super.performFiltering(text, keyCode);
    }
}
