/*
 * Pairs a subject with the view type it is shown as, so one subject can fill several rows; a type
 * 9 entry has a null subject and serves as a heading.
 */
package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;

final class SubjectItemData extends MYData {

	private final SNSDiscussDetailActivity activity;
	public MYSubject subject;
	public final int type;

	public SubjectItemData(SNSDiscussDetailActivity activity, MYSubject subject, int type) {
		super();
		this.activity = activity;
		this.subject = subject;
		this.type = type;
	}
}
