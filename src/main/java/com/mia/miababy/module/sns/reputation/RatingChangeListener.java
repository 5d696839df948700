/*
 * Copies the rating bar's value into the activity's rating field, cutting off the fraction, so 3.5
 * stars is stored as 3.
 */
package com.mia.miababy.module.sns.reputation;

import android.widget.RatingBar;

final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

	final PublishReputationActivity activity;

	RatingChangeListener(PublishReputationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float value, boolean fromUser) {
		this.activity.rating = (int) value;
	}
}
