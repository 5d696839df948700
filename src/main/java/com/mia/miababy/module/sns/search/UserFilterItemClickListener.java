/*
 * Opens the user space of the tapped user from the fragment's userList.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.utils.ActivityNavigator;

final class UserFilterItemClickListener implements AdapterView.OnItemClickListener {
    final MYGroupUserFilterFragment fragment;

    UserFilterItemClickListener(MYGroupUserFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is the list header
        if (position != 0) {
            // Moves the list position down by one to index userList: position 3 opens
            // userList.get(2).
            position--;
            ActivityNavigator.openUserSpace(this.fragment.getContext(), this.fragment.userList.get(position));
        }
    }
}
