/*
 * Builds a query string from the parameter dialog of DeveloperActivityURLActivity and opens the
 * selected URL with it.
 */
package com.mia.miababy.module.developer;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;

import com.mia.miababy.module.developer.view.ParameterRowView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

final class UrlGoClickListener implements DialogInterface.OnClickListener {

    final DeveloperActivityURLActivity activity;

    UrlGoClickListener(DeveloperActivityURLActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Works only after the activity has stored a selected item and its row container;
        // otherwise a click does nothing.
        if (activity.selectedUrl != null && activity.paramContainer != null) {
            StringBuilder paramBuilder = new StringBuilder();
            for (int i = 0; i < activity.paramContainer.getChildCount(); ++i) {
                ParameterRowView pairView = (ParameterRowView) activity.paramContainer.getChildAt(i);
                Pair<String, String> pair = pairView.getParameter();
                // Rows giving a null pair are skipped, and the others join as key=value separated
                // by &. For example, rows a=1 and b=2 give a=1&b=2, appended without URL encoding.
                if (pair != null) {
                    paramBuilder.append(paramBuilder.length() > 0 ? "&" : "");
                    paramBuilder.append(pair.first).append("=").append(pair.second);
                }
            }
            // If no row gave a pair, a toast asks for parameters and nothing opens; otherwise the
            // item's detail plus ? plus the query is opened.
            if (paramBuilder.length() == 0) {
                AppUtils.showToast("请填写参数");
            } else {
                ActivityNavigator
                        .openUrlOrScheme(activity, activity.selectedUrl.detail + "?" + paramBuilder);
            }
        }

    }
}
