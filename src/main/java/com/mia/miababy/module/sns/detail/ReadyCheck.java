package com.mia.miababy.module.sns.detail;

/**
 * Single readiness query; implementers decide what ready means.
 */
public interface ReadyCheck {
    public boolean isReady();
}
