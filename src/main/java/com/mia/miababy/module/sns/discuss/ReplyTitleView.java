/*
 * Header row for a reply list: it shows the comment count and the current sort label and reports
 * taps on the sort label through a StringCallback. bind stores the sort key as the sort view's
 * tag, so the click handler passes that key, not the displayed text, to the listener.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public final class ReplyTitleView extends RelativeLayout {
    private TextView sortView;
    private TextView replyNumView;
    private StringCallback sortListener;

    public ReplyTitleView(Context context) {
        super(context);
        inflate(getContext(), R.layout.sns_discuss_detail_reply_title, this);
        setBackgroundResource(R.color.white);
        // Full width and a fixed 44dp height, using RecyclerView layout params so the row can be
        // placed directly as a list item.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(44.0F)));

        final int padding = DensityUtil.dpToPx(15.0F);
        setPadding(padding, 0, padding, 0);

        this.replyNumView = findViewById(R.id.reply_num);
        this.sortView = findViewById(R.id.sort);
        // The listener is read at click time, so it may be set after construction; with none set a
        // tap does nothing.
        this.sortView.setOnClickListener(view -> {
            if (sortListener != null) {
                sortListener.onResult((String) view.getTag());
            }
        });
    }

    /**
     * A null data leaves the row unchanged.
     */
    public final void bind(SubjectWithText data) {
        if (data != null) {
            this.replyNumView.setText(String.format("评论 %d", data.subject.comment_count));
            this.sortView.setTag(data.text);
            // Only hot, new and author_only change the label; any other key still updates the tag
            // but keeps the previous text.
            switch (data.text) {
                case "hot":
                    this.sortView.setText("最热");
                    break;
                case "new":
                    this.sortView.setText("最新");
                    break;
                case "author_only":
                    this.sortView.setText("只看楼主");
                    break;
            }
        }
    }

    public final void setOnSortClickListener(StringCallback listener) {
        this.sortListener = listener;
    }
}
