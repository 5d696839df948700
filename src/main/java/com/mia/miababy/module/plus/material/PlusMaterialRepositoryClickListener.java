/*
 * Click handler on the repository screen that opens the material publish screen, passing null as
 * the navigator's second argument.
 */
package com.mia.miababy.module.plus.material;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class PlusMaterialRepositoryClickListener implements View.OnClickListener {

	private final PlusMaterialRepositoryActivity activity;

	PlusMaterialRepositoryClickListener(PlusMaterialRepositoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ActivityNavigator.openPlusMaterialPublish(activity, null);
	}
}
