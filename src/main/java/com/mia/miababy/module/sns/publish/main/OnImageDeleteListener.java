package com.mia.miababy.module.sns.publish.main;

import android.view.View;

/**
 * Notified with the PublishImageView whose delete button was tapped.
 */
public interface OnImageDeleteListener {

    void onDelete(View view);
}
