package com.mia.miababy.module.sns.discuss;

/**
 * PraiseCallback uses this to report the new liked state after a like request.
 */
public interface InputVisibilityListener {
    void onVisibilityChanged(boolean shown);
}
