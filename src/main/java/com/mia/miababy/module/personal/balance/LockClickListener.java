package com.mia.miababy.module.personal.balance;

/**
 * Called when the lock marker on a balance row is tapped.
 */
public interface LockClickListener {

    public void onLockClick();
}
