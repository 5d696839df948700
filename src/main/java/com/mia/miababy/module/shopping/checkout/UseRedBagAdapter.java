/*
 * Shows the red bag activity's redBags, reading that field on every call. Rows are
 * MyRedBagItemView instances kept as their own tag and rebound each time with the red bag and the
 * activity as change listener.
 */
package com.mia.miababy.module.shopping.checkout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.module.personal.redbag.MyRedBagItemView;

final class UseRedBagAdapter extends BaseAdapter {

    final UseRedBagActivity activity;

    UseRedBagAdapter(UseRedBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, and getItem and getItemId return null and 0 for every
        // position.
        return this.activity.redBags == null ? 0 : this.activity.redBags.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        MyRedBag redBag = this.activity.redBags.get(i);
        MyRedBagItemView redBagItemView;
        if(view == null){
            redBagItemView = new MyRedBagItemView(this.activity);
            view = redBagItemView;
            view.setTag(redBagItemView);
        } else{
            redBagItemView = (MyRedBagItemView) view.getTag();
        }
        redBagItemView.setUseRedBag(redBag);
        redBagItemView.setRedBagItemChangeListener(this.activity);
        return view;
    }
}
