/*
 * Receives the outcome of poster image loading: either everything loaded or one image failed.
 */
package com.mia.miababy.module.groupon.home;

public abstract interface PosterLoadCallback {
    void onAllLoaded();
    void onPosterFailed();
}
