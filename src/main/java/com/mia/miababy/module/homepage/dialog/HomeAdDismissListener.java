/*
 * Records in GenericPrefs that the home popup was dismissed: the ad's id for a home ad, or a
 * promotion mark for an image ad; nothing is saved without an ad.
 */
package com.mia.miababy.module.homepage.dialog;

import android.content.DialogInterface;

import com.mia.miababy.preferences.GenericPrefs;

final class HomeAdDismissListener implements DialogInterface.OnDismissListener {
	final HomeAdDialog dialog;

	HomeAdDismissListener(HomeAdDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (this.dialog.ad != null) {
			if (this.dialog.adMode) {
				GenericPrefs.setHomeCenteredAdVersion(this.dialog.ad.getAdId());
			} else if (this.dialog.imageMode) {
				GenericPrefs.markHomePromotionAdVersion();
			}
		}
	}
}
