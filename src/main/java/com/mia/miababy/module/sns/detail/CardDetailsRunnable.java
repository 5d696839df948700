package com.mia.miababy.module.sns.detail;

/**
 * Runs access$7200 on the given activity when executed.
 */
final class CardDetailsRunnable implements Runnable {
    final CardDetailsActivity activity;

    CardDetailsRunnable(CardDetailsActivity activityParam) {
        this.activity = activityParam;
    }

    @Override
    public final void run() {
        CardDetailsActivity.access$7200(this.activity);
    }
}
