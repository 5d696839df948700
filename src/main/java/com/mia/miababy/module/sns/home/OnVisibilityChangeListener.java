/*
 * One-method listener whose implementers get one boolean per call.
 */
package com.mia.miababy.module.sns.home;

/**
 * 用来描述banner有无内容的回调
 */
public interface OnVisibilityChangeListener {

    void onVisibilityChanged(boolean hasContent);
}
