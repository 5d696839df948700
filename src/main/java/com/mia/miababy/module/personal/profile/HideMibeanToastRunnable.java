package com.mia.miababy.module.personal.profile;

/**
 * Posted work that runs hideMibeanToast on the fragment it holds.
 */
final class HideMibeanToastRunnable implements Runnable {
    private final UserSpaceSubjectFragment fragment;

    HideMibeanToastRunnable(UserSpaceSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        UserSpaceSubjectFragment.hideMibeanToast(this.fragment);
    }
}
