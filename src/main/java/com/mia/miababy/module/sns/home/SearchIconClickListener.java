/*
 * Opens the default group search screen from the tab fragment's activity when the search icon is
 * tapped.
 */
package com.mia.miababy.module.sns.home;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class SearchIconClickListener implements View.OnClickListener {

    final SNSHomeTabFragment fragment;

    SearchIconClickListener(SNSHomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openGroupSearchDefault(fragment.getActivity());
    }
}
