/*
 * Supplies the rows for the age or sex choice list that the edit dialog opens, with one plain text
 * row for each NameableItem in the given list.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;

import java.util.ArrayList;

final class ChoiceAdapter extends BaseAdapter {

    final KidClothesInfoEditDialog dialog;
    /**
     * Raw list whose elements must all implement NameableItem, because getView casts each one.
     */
    final ArrayList list;

    ChoiceAdapter(KidClothesInfoEditDialog dialog, ArrayList list) {
        super();
        this.dialog = dialog;
        this.list = list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself, not the list element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is built in code the first time only and reused after that, so the only thing set
        // for each position is its text.
        if (convertView == null) {
            TextView textView = new TextView(this.dialog.getContext());
            convertView = textView;
            textView.setTextColor(0xFF333333);
            textView.setTextSize(15);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // Gives 15 dp of padding on the left, top and right, and none at the bottom.
            textView.setPadding(DensityUtil.dpToPx(15), DensityUtil.dpToPx(15), DensityUtil.dpToPx(15), 0);
        }

        TextView textView = (TextView) convertView;
        NameableItem item = (NameableItem) this.list.get(position);
        textView.setText(item.getName());
        return convertView;
    }
}
