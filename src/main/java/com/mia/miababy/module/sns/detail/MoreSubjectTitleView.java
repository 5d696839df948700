/*
 * Vertical LinearLayout that inflates its title layout into itself on creation and has no other
 * behavior.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.widget.LinearLayout;

import com.mia.miababy.exp.R;

public final class MoreSubjectTitleView extends LinearLayout {

    public MoreSubjectTitleView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(this.getContext(), R.layout.mygroup_more_subject_title, this);
    }
}
