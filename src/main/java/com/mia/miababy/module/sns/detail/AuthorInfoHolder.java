package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row of type 1: the MYGroupCardUserInfoView of the post's author, with its date and delete or
 * follow control. Keeps the DetailAdapter that made it next to the view.
 */
final class AuthorInfoHolder extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    AuthorInfoHolder(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
