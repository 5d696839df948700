/*
 * Marker row for the knowledge section title (view type 2). The title view sets all of its own
 * text and flags.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.model.MYData;

final class SNSHomeAgeKnowledgeTitleData extends MYData {
	
	final SNSHomeAgeFragment fragment;
	
	SNSHomeAgeKnowledgeTitleData(SNSHomeAgeFragment fragment) {
		this.fragment = fragment;
	}
}
