/*
 * Receives a View visibility value; ReputationDataCallback sends VISIBLE or GONE.
 */
package com.mia.miababy.module.sns.reputation;

public interface VisibilityListener {

    void onVisibilityChanged(int visibility);

}
