/*
 * Wraps a PopupWindow holding a list, shown as a drop-down under an anchor view. The constructor
 * inflates the layout and sets up the window's touch behaviour. It also wires a PopupAdapter and a
 * PopupItemClickListener; both receive this object, so they can reach its package fields such as
 * popupText.
 */
package com.mia.miababy.module.personal.coupon;

import android.app.ActionBar;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mia.miababy.exp.R;

public final class CouponPopupWindow {

    PopupWindow popupWindow;
    Context context;
    private ListView listView;
    /**
     * Text set through setPopupText; this class only stores it.
     */
    String popupText;

    public CouponPopupWindow(Context context) {
        this.context = context;
        View convertView = View.inflate(this.context, R.layout.coupon_popup_window_list_view, null);
        // The window sizes itself to its content in both directions.
        popupWindow = new PopupWindow(convertView,ActionBar.LayoutParams.WRAP_CONTENT,ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);

        listView = (ListView) convertView.findViewById(R.id.popup_window_listView);
        listView.setAdapter(new PopupAdapter(this));

        listView.setOnItemClickListener(new PopupItemClickListener(this));
    }

    public final void show(View view) {
        // Anchors the window just below the given view.
        popupWindow.showAsDropDown(view);
    }

    public final void setPopupText(String text) {
        popupText = text;
    }
}
