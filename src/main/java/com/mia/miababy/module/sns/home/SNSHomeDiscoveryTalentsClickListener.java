/*
 * Click handler for the attention header. It opens a fixed in-app scheme through
 * ActivityNavigator, using the header view's context.
 */
package com.mia.miababy.module.sns.home;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class SNSHomeDiscoveryTalentsClickListener implements View.OnClickListener {

	final GroupAttentionHeaderView host;
	
	SNSHomeDiscoveryTalentsClickListener(GroupAttentionHeaderView attentionHeaderView) {
		this.host = attentionHeaderView;
	}

	@Override
	public final void onClick(View view) {
		ActivityNavigator.openUrlOrScheme(this.host.getContext(), "miyabaobei://group_talnets");
	}
}
