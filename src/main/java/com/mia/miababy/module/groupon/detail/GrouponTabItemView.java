/*
 * Navigation tab cell made of an icon and a label, inflated from a layout into this LinearLayout.
 * bindTab stores the tab and shows its unselected icon. setSelected then swaps between the
 * selected and unselected icon URLs of that stored tab.
 */
package com.mia.miababy.module.groupon.detail;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponNavigationTab;

public final class GrouponTabItemView extends LinearLayout {

    private SimpleDraweeView iconView;
    private TextView nameView;

    private GrouponNavigationTab tab;

    public GrouponTabItemView(final Context context) {
        super(context);
        inflate(getContext(), R.layout.groupon_home_tab_item, this);
        this.iconView = (SimpleDraweeView) findViewById(R.id.tab_icon);
        this.nameView = (TextView) findViewById(R.id.tab_name);
    }

    public final void bindTab(final GrouponNavigationTab tab) {
        this.tab = tab;
        this.nameView.setText(tab.tab_name);
        ImageLoader.displayImage(this.tab.icon_unselected, this.iconView);
    }

    @Override
    public final void setSelected(final boolean selected) {
        super.setSelected(selected);
        ImageLoader.displayImage(selected ? this.tab.tab_icon : this.tab.icon_unselected, this.iconView);
    }

}
