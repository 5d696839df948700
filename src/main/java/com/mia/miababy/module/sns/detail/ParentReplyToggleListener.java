/*
 * Expands or collapses a comment row's quoted parent text, switching between four lines and
 * unlimited and swapping the label between the sns_detail_more and sns_detail_part strings. The
 * Boolean tag on parentReplyMore holds the state, so it must be set beforehand, as bindComment
 * does with false.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.exp.R;

final class ParentReplyToggleListener implements View.OnClickListener {
    final CommentItemView host;
    ParentReplyToggleListener(CommentItemView commentItemView) {
        this.host = commentItemView;
    }

    @Override
    public final void onClick(View view) {
        if ((Boolean)host.parentReplyMore.getTag()) {
            host.parentReplyMore.setTag(false);
            host.parentReplyMore.setText(host.getContext().getString(R.string.sns_detail_more));
            host.parentReplyContent.setMaxLines(4);
        }else {
            host.parentReplyMore.setTag(true);
            host.parentReplyMore.setText(host.getContext().getString(R.string.sns_detail_part));
            host.parentReplyContent.setMaxLines(Integer.MAX_VALUE);
        }
    }
}
