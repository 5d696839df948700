package com.mia.miababy.module.sns.publish.main;

import android.view.View;

/**
 * Notified with the view that was clicked.
 */
public interface OnViewClickListener {

    void onViewClick(View view);
}
