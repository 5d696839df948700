/*
 * Opens the topic page for the label id it was built with, using the content view's context;
 * SubjectContentView passes a null id for a null label.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class LabelClickListener implements View.OnClickListener {
	final SubjectContentView parentView;
    final String labelId;

	LabelClickListener(SubjectContentView subjectContentView, String id) {
		this.parentView = subjectContentView;
        this.labelId = id;
	}

	@Override
    public final void onClick(View view) {
        ActivityNavigator.openTopic(parentView.getContext(), this.labelId);
    }
}
