/*
 * Wraps one subject section of the detail list with a fixed view type, which
 * DetailAdapter.getItemViewType returns unchanged.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;

final class SubjectItem extends MYData {
	final SubjectDetailActivity activity;
	
	public MYSubject subject;
	
	public final int viewType;

	public SubjectItem(SubjectDetailActivity activity, MYSubject subject, int viewType) {
		this.activity = activity;
		this.subject = subject;
		this.viewType = viewType;
	}
}
