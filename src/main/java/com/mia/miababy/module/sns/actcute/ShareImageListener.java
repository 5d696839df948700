/*
 * Outcome of preparing a share image. The loading thread calls exactly one of these methods after
 * the image loads settle or time out.
 */
package com.mia.miababy.module.sns.actcute;

public interface ShareImageListener {
    void onSuccess();

    void onFailure();
}
