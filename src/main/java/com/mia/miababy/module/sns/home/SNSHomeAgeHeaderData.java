/*
 * Marker row for the header. The adapter maps it to view type 0 and binds the fragment's
 * indexInfo, not anything stored here.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.model.MYData;

final class SNSHomeAgeHeaderData extends MYData {
	
	final SNSHomeAgeFragment fragment;
	
	SNSHomeAgeHeaderData(SNSHomeAgeFragment fragment) {
		this.fragment = fragment;
	}
}
