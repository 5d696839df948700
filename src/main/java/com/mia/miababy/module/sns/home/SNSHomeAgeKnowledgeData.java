/*
 * Carries one knowledge subject as a list row. The adapter gives it view type 3 and binds subject
 * into a ParentingHomeKnowledgeItem.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;

final class SNSHomeAgeKnowledgeData extends MYData {
	
	final SNSHomeAgeFragment fragment;
	public MYSubject subject;
	
	public SNSHomeAgeKnowledgeData(SNSHomeAgeFragment fragment, MYSubject subject) {
		this.fragment = fragment;
		this.subject = subject;
	}
}
