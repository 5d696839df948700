/*
 * Marker row for the moms section title (view type 5). The title view sets all of its own text and
 * flags.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.model.MYData;

final class SNSHomeAgeMomsTitleData extends MYData {
	
	final SNSHomeAgeFragment fragment;
	
	SNSHomeAgeMomsTitleData(SNSHomeAgeFragment fragment) {
		this.fragment = fragment;
	}
}
