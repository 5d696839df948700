/*
 * Shows one subject's like count in a padded white panel and starts a praise or cancel-praise
 * request for it. bindSubject stores the subject, writes the count and calls updateLikeState to
 * colour the text and pick the icon. toggleLike reads that stored subject, so bindSubject must
 * first have been called with non-null data. Before a request starts, the panel itself is made
 * unclickable, and a PraiseCallback gets this view and the subject id. A like-change listener can
 * be registered, but this class only stores it.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.utils.UIUtils;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.ActivityNavigator;

/**
 * White, full-width panel showing the like count and liked state of one subject. Taps on the count
 * go through a DiscussLikeClickListener that holds this view.
 */
public final class DiscussLikeView extends FrameLayout {
    /**
     * Set only by bindSubject when it gets non-null data; toggleLike uses it without a null check.
     */
    MYSubject subject;
    TextView likeNumView;
    DiscussLikeChangeListener likeChangeListener;

    public DiscussLikeView(@NonNull Context context) {
        super(context);

        // Inflating with this view as root adds the layout's views as children, so the
        // findViewById call below can reach like_num.
        inflate(getContext(), R.layout.sns_discuss_detail_like, this);
        setBackgroundResource(R.color.white);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = UIUtils.dpToPx(35f);
        setPadding(0, padding, 0, padding);

        likeNumView = (TextView) findViewById(R.id.like_num);
        likeNumView.setOnClickListener(new DiscussLikeClickListener(this));
    }

    void updateLikeState(boolean isFancied) {
        // One fixed opaque ARGB colour for the liked state and a grey for the not-liked state; the
        // drawable on top changes to match.
        likeNumView.setTextColor(isFancied ? 0xfffa4b9b : 0xff999999);
        likeNumView.setCompoundDrawablesWithIntrinsicBounds(0, isFancied ? R.drawable.sns_discuss_detail_bottom_like : R.drawable.sns_discuss_detail_bottom_unlike, 0, 0);
    }

    final void toggleLike() {
        final MYSubject subject = this.subject;
        // A logged-out user is sent to login and no request is made.
        if (!UserSessionApi.isLoggedIn()) {
            ActivityNavigator.startLoginActivity(getContext());
        } else {
            // Makes the panel unclickable while the request runs.
            setClickable(false);
            // The current liked state picks the request: a liked subject gets a cancel, any other
            // gets a praise.
            if (subject.isFanciedByMe()) {
                PraiseApi.cancelPraise(subject.getId(), new PraiseCallback(this, subject.getId()));
            } else {
                PraiseApi.praise(subject.getId(), new PraiseCallback(this, subject.getId()));
            }
        }
    }

    public final void bindSubject(MYSubject data) {
        if (data != null) {
            this.subject = data;
            // A null fancied_count is shown as "0" rather than "null".
            likeNumView.setText(String.valueOf(data.fancied_count == null ? 0 : data.fancied_count));
            updateLikeState(this.subject.isFanciedByMe());
        }
    }

    public final void setOnDiscussLikeChangeListener(DiscussLikeChangeListener listener) {
        this.likeChangeListener = listener;
    }
}
