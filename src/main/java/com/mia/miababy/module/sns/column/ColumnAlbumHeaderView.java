/*
 * Header row for the album list: a fixed recommendation title above a horizontal list of users,
 * with dividers, fed through ExpertListAdapter. setUsers replaces the users that are shown.
 */
package com.mia.miababy.module.sns.column;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

public final class ColumnAlbumHeaderView extends LinearLayout {

    private TextView titleView;
    private RecyclerView famousList;
    private RecyclerView.LayoutManager layoutManager;

    private ExpertListAdapter adapter;
    /**
     * This is the list handed to the adapter at construction; setUsers refills this same instance
     * rather than replacing it.
     */
    private ArrayList<MYUser> users = new ArrayList<MYUser>();

    public ColumnAlbumHeaderView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.inflate(context, R.layout.column_album_header, this);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.titleView.setText(R.string.sns_column_album_recommend_title_string);

        this.famousList = (RecyclerView) this.findViewById(R.id.famousList);
        this.famousList.addItemDecoration(new DividerItemDecoration(context, (byte) 0));
        this.layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        this.famousList.setLayoutManager(layoutManager);

        this.adapter = new ExpertListAdapter(context, users);
        this.famousList.setAdapter(adapter);

    }

    /**
     * Clears the list, copies in the given users and notifies the adapter; users must not be null,
     * because ArrayList.addAll throws on null.
     */
    public final void setUsers(ArrayList<MYUser> users) {
        this.users.clear();
        this.users.addAll(users);
        adapter.notifyDataSetChanged();
    }

}
