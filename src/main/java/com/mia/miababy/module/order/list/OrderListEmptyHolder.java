/*
 * Inflates the orderlist_empty layout once and fills its two text views from an EmptyInfo, with
 * notice going to empty_view and tip going to tip. Callers take the root from getView and may call
 * setData again to change the texts.
 */
package com.mia.miababy.module.order.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.EmptyInfo;

public final class OrderListEmptyHolder {
    private View rootView;
    private Activity activity;
    private TextView emptyText;
    private TextView tipText;

    public OrderListEmptyHolder(Activity activity) {
        super();
        this.activity = activity;
        // Inflated with a null parent, so the root's XML layout params are not applied until a
        // caller attaches the view.
        this.rootView = LayoutInflater.from(this.activity).inflate(
                R.layout.orderlist_empty, null);
        this.emptyText = (TextView) this.rootView.findViewById(R.id.empty_view);
        this.tipText = (TextView) this.rootView.findViewById(R.id.tip);
    }

    public final View getView() {
        return this.rootView;
    }

    /**
     * mtEmptyInfo must be non-null because its fields are read directly.
     */
    public final void setData(EmptyInfo mtEmptyInfo) {
        this.emptyText.setText(mtEmptyInfo.notice);
        this.tipText.setText(mtEmptyInfo.tip);
    }
}
