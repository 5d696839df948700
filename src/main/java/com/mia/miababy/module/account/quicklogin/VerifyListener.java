/*
 * Callback a VerifyImageDialog uses to report that the image code check passed.
 */
package com.mia.miababy.module.account.quicklogin;

public interface VerifyListener {
    void onImageVerified();
}
