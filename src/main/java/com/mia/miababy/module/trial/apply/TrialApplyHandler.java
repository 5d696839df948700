package com.mia.miababy.module.trial.apply;

import android.os.Handler;

/**
 * Main-thread handler of the apply page; the address callback posts its follow-up work to it.
 */
final class TrialApplyHandler extends Handler {
    final TrialApplyForProbationActivity activity;

    TrialApplyHandler(TrialApplyForProbationActivity activity) {
        this.activity = activity;
    }
}
