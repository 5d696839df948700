/*
 * Feeds a ListView from one mixed list of MYData, drawing each element as one of three row kinds
 * chosen by its runtime class. getItemViewType maps the class to a type number. getView uses that
 * same number twice: first to build a fresh row when none is recycled, then to cast both the data
 * element and the row before binding. The list is held by reference and is public, so changes made
 * by callers show only after the adapter is told to refresh.
 */
package com.mia.miababy.module.sns.column;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.ColumnAlbumHeader;
import com.mia.miababy.model.ColumnAlbumTextTitle;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

public final class ColumnAlbumAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Public and shared with the caller; getCount and every bind read it directly, so a null list
     * fails on first use.
     */
    public ArrayList<MYData> dataList;

    public ColumnAlbumAdapter(Context context, ArrayList<MYData> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return this.dataList.size();
    }

    /**
     * Returns the position itself rather than the data element; getView never calls it and reads
     * dataList directly.
     */
    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Must be one more than the largest number getItemViewType returns (2), so the ListView can
     * keep a separate recycle pool for each of the three row kinds.
     */
    @Override
    public final int getViewTypeCount() {
        return 3;
    }

    /**
     * Headers are checked first, then text titles; anything else, such as a MYSubject, falls to
     * type 0, and getView later casts it to MYSubject, so any other class in the list fails there.
     */
    @Override
    public final int getItemViewType(int position) {
        MYData data = this.dataList.get(position);
        if (data instanceof ColumnAlbumHeader) {
            return 1;
        } else if (data instanceof ColumnAlbumTextTitle) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        // ListView hands back only a recycled row of the same view type, which is why the casts
        // below on a reused row hold.
        View itemView = convertView;
        if (null == itemView) {
            switch (viewType) {
                case 1:
                    itemView = new ColumnAlbumHeaderView(this.context);
                    break;
                case 2:
                    itemView = this.inflater.inflate(R.layout.column_album_title, parent, false);
                    TextView title = (TextView) itemView.findViewById(R.id.title);
                    // The title TextView is stored as the row's tag so that rebinding a recycled
                    // title row skips the findViewById lookup.
                    itemView.setTag(title);
                    break;
                default:
                    itemView = new ColumnAlbumItemView(this.context);
                    break;
            }
        }

        // Binding runs for both new and recycled rows, so each row kind overwrites all the data it
        // shows.
        switch (viewType) {
            case 1:
                ColumnAlbumHeader header = (ColumnAlbumHeader) this.dataList.get(position);
                ((ColumnAlbumHeaderView) itemView).setUsers(header.userList);
                break;
            case 2:
                ColumnAlbumTextTitle textTitle = (ColumnAlbumTextTitle) this.dataList.get(position);
                TextView titleView = (TextView) itemView.getTag();
                titleView.setText(textTitle.title);
                break;
            default:
                MYSubject subject = (MYSubject) this.dataList.get(position);
                ((ColumnAlbumItemView) itemView).bind(subject);
                break;
        }

        return itemView;
    }
}
