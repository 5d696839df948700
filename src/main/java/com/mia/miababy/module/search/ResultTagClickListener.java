/*
 * Opens the URL or scheme stored as the clicked view's tag. A null tag passes null to
 * openUrlOrScheme, and a non-null tag that is not a String throws ClassCastException.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class ResultTagClickListener implements View.OnClickListener {
    final ProductSearchResultActivity activity;

    ResultTagClickListener(ProductSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String url = v.getTag() != null ? (String) v.getTag() : null;
        ActivityNavigator.openUrlOrScheme(this.activity, url);
    }
}
