/*
 * Caps the topic title at 30 characters using the platform length filter, and shows the
 * title-length toast whenever input is trimmed or refused.
 */
package com.mia.miababy.module.sns.publish.main;

import android.text.InputFilter;
import android.text.Spanned;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class TopicTitleLengthFilter extends InputFilter.LengthFilter {
    TopicTitleLengthFilter(PublishTopicActivity activity) {
        super(30);
        this.activity = activity;
    }
    final PublishTopicActivity activity;
    /**
     * A non-null result from the parent means the edit was cut; typing into a full 30-character
     * title returns an empty string and shows the toast.
     */
    @Override public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence text = super.filter(source, start, end, dest, dstart, dend);
        if (null != text) {
            AppUtils.showToastRes(R.string.sns_publish_topic_title_max_count_toast);
        }
        return text;
    }
}
