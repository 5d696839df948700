/*
 * Feeds a ListView of fan or follow users from the public users list, one FansFollowItemView per
 * row. The activity field must be set before the first row is created, because each new item view
 * inflates its layout from it. Each call to getView sets the divider flags first and binds the
 * user last.
 */
package com.mia.miababy.module.personal.profile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

public final class FansFollowAdapter extends BaseAdapter {
    public ArrayList<MYUser> users;
    public Activity activity;

    public FansFollowAdapter() {
        this.users = new ArrayList<>();
    }

    @Override
    public final int getCount() {
        return this.users.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FansFollowItemView fansFollowItemView;
        // A new row stores its FansFollowItemView in the view tag, and a recycled row reads it
        // back, so inflation happens only once per view.
        if (convertView == null) {
            fansFollowItemView = new FansFollowItemView(this.activity);
            convertView = fansFollowItemView.getView();
            convertView.setTag(fansFollowItemView);
        } else {
            fansFollowItemView = (FansFollowItemView) convertView.getTag();
        }
        // Row 0 passes false, so its top line shows. Every later row passes true and hides it.
        if(position != 0) {
            fansFollowItemView.setFirstItem(true);
        }else{
            fansFollowItemView.setFirstItem(false);
        }
        // Only the row at count minus 1 is marked last. With five users, that is position 4.
        if(position == this.getCount() - 1){
            fansFollowItemView.setLastItem(true);
        } else {
            fansFollowItemView.setLastItem(false);
        }
        fansFollowItemView.bindUser(this.users.get(position));
        return convertView;
    }
}
