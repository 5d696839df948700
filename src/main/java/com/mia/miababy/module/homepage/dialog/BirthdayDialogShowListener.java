/*
 * Starts a Rebound spring each time the birthday dialog is shown, handing the dialog to
 * BirthdaySpringListener, which receives the spring's updates.
 */
package com.mia.miababy.module.homepage.dialog;

import android.content.DialogInterface;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

final class BirthdayDialogShowListener implements DialogInterface.OnShowListener {

	final BirthdayCouponDialog dialog;

	BirthdayDialogShowListener(BirthdayCouponDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onShow(DialogInterface dialog) {
		Spring spring = SpringSystem.create().createSpring();
		spring.addListener(new BirthdaySpringListener(this.dialog));
		// The spring moves from 1 toward 0, with tension 40 and friction 3 applied through
		// Rebound's Origami conversion.
		spring.setCurrentValue(1.0D);
		spring.setEndValue(0.0D);

		double tension = 40.0D;
		double friction = 3.0D;
		SpringConfig springConfig = SpringConfig.fromOrigamiTensionAndFriction(tension, friction);
		spring.setSpringConfig(springConfig);
	}

}
