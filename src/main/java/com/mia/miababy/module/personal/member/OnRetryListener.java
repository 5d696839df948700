/*
 * The callback that MemberMibeanGoodsAdapter fires, through RetryClickListener, when its error
 * footer is tapped.
 */
package com.mia.miababy.module.personal.member;

public interface OnRetryListener {
    void onRetry();
}
