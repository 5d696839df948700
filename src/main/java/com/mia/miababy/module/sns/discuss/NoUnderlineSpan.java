/*
 * A link span drawn in a fixed color without underline. With a URL, a click opens that link or
 * scheme; with an empty or null URL, a click expands the owning reply's text.
 */
package com.mia.miababy.module.sns.discuss;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

class NoUnderlineSpan extends URLSpan  {

    private int linkColor = 0xff5a6fa4;
    final SNSDiscussReply reply;

    NoUnderlineSpan(SNSDiscussReply reply,String url) {
        super(url);
        this.reply = reply;
    }

    @Override
    public void onClick(View widget) {
        if (!TextUtils.isEmpty(getURL())) {
            ActivityNavigator.openUrlOrScheme(widget.getContext(), getURL());
        }else{
            // Raising the limit above 4 also stops bindComment from cutting again when the same
            // comment is rebound, so the text stays expanded.
            reply.contentText.setMaxLines(100);
            reply.contentText.setText(reply.fullContent);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(linkColor);
        ds.setUnderlineText(false);
    }
}
