/*
 * Callback that receives the subject's liked state after a praise request succeeds and the like
 * view has been refreshed.
 */
package com.mia.miababy.module.sns.discuss;

public interface DiscussLikeChangeListener {
    void onLikeChanged(boolean liked);
}
