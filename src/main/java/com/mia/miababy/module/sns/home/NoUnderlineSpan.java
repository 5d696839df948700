/*
 * Clickable link span that opens its URL through ActivityNavigator and draws without an underline.
 * It uses its own colour, or the paint's default link colour when that colour is 0.
 */
package com.mia.miababy.module.sns.home;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

class NoUnderlineSpan extends URLSpan {

    final MYGroupCardBlogTextView owner;
    private int linkColor;

	NoUnderlineSpan(MYGroupCardBlogTextView owner, String url, int linkColor) {
        super(url);
        this.owner = owner;
        this.linkColor = linkColor;
    }

    @Override
    public void onClick(View widget) {
        ActivityNavigator.openUrl(widget.getContext(), getURL());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // A colour of 0 means none was given, so the span falls back to the paint's link colour.
        if(this.linkColor != 0) {
            ds.setColor(this.linkColor);
        } else {
            ds.setColor(ds.linkColor);
        }

        // Turns the underline off for both colour cases.
        ds.setUnderlineText(false);
    }
}
