/*
 * Reports when bitmap loading has finished or has failed.
 */
package com.mia.miababy.module.sns.detail;

public interface BitmapLoadListener {
    public void onLoaded();
    public void onFailed();
}
