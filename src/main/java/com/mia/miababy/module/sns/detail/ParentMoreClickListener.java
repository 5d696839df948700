/*
 * Toggles a quoted parent comment between four lines and unlimited lines, and swaps the link text
 * between the more and part strings. The link's tag must already hold a Boolean, which
 * CardDetailsItemHolder.bind sets, or the unboxing cast fails.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.exp.R;

final class ParentMoreClickListener implements View.OnClickListener {

    final CardDetailsItemHolder holder;

    ParentMoreClickListener(CardDetailsItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        boolean isOpen = (Boolean) holder.parentMoreText.getTag();
        if (isOpen) {
            holder.parentMoreText.setTag(false);
            holder.parentMoreText.setText(holder.context.getString(R.string.sns_detail_more));
            holder.parentContentText.setMaxLines(4);
        } else {
            holder.parentMoreText.setTag(true);
            holder.parentMoreText.setText(holder.context.getString(R.string.sns_detail_part));
            holder.parentContentText.setMaxLines(Integer.MAX_VALUE);
        }
    }
}
