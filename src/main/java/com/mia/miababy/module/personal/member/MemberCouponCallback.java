/*
 * Callback with a single no-argument hook, onDone, that signals completion.
 */
package com.mia.miababy.module.personal.member;

public interface MemberCouponCallback {

    void onDone();
}
