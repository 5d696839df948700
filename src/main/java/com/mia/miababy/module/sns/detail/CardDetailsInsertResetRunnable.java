/*
 * Wraps a call to CardDetailsActivity's static reset helper so it can be passed wherever a
 * Runnable is taken; the activity is fixed at construction.
 */
package com.mia.miababy.module.sns.detail;

/**
 * Runs resetInsertingComment on the given activity when executed.
 */
final class CardDetailsInsertResetRunnable implements Runnable {
    final CardDetailsActivity activity;

    CardDetailsInsertResetRunnable(CardDetailsActivity activityParam) {
        this.activity = activityParam;
    }

    @Override
    public final void run() {
        CardDetailsActivity.resetInsertingComment(this.activity);
    }
}
