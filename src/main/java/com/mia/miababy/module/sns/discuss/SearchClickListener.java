/*
 * Opens the search screen from the discussion list activity, passing the discuss search tab string
 * as its tag argument.
 */
package com.mia.miababy.module.sns.discuss;

import android.view.View;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;

final class SearchClickListener implements View.OnClickListener {
    private final SNSDiscussListActivity activity;

    SearchClickListener(SNSDiscussListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String tag = ResourceUtils.getString(R.string.sns_search_discuss_tab);
        ActivityNavigator.startSearchActivity(activity, tag);
    }
}
