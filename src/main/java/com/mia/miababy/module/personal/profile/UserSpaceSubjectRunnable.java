package com.mia.miababy.module.personal.profile;

/**
 * Posted work that runs access$7200 on the fragment it holds.
 */
final class UserSpaceSubjectRunnable implements Runnable {
    private final UserSpaceSubjectFragment fragment;

    UserSpaceSubjectRunnable(UserSpaceSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        UserSpaceSubjectFragment.access$7200(this.fragment);
    }
}
